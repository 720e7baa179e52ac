/*
 * Shared look and labels for the date chooser: a light grey dialog background, Portuguese month
 * and weekday names, and bold and plain 12-point fonts.
 */
package velvoRia.historico;

import java.awt.Color;
import java.awt.Font;

public class DateChooserConstants {
    static Color dialogBackgroundColor = new Color(230, 230, 230);
    static String[] months = {"Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho",
        "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"};//indexado por Calendar.MONTH
    static String[] weekDays = {"Dom", "Seg", "Ter", "Qua", "Qui", "Sex", "Sáb"};//domingo primeiro
    static Font font = new Font("Default", Font.BOLD, 12);
    static Font dialogFont = new Font("Default", Font.PLAIN, 12);
}

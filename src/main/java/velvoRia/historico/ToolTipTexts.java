/*
 * Static Portuguese tooltip texts, one per interface control. The fields are not final, so other
 * code can reassign them.
 */
package velvoRia.historico;

public class ToolTipTexts {
    static String InterfaceBtClear = "Reinicia a interface completamente.";
    static String InterfaceTbComposite = "Abre um segundo mapa.";
    static String InterfaceBtResetSelection = "Maximiza o segundo mapa";
    static String InterfaceCbSelectWorkingArea = "?";
    static String InterfaceBtCalendar = "Mostra o calendário.";
    
}

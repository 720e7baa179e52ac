package velvoRia.historico;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Calendar;

import velvoRia.Global;

/**
 * Panel with a month grid, navigation buttons and an hour selector. The chosen instant lives in
 * calendar and is published when "ok" is pressed.
 */
public class DateChooser extends Panel implements ActionListener, ItemListener, WindowListener {

    private boolean ok = false;
    /**
     * -1 means no time chosen. It is set here, on "cancel" and on window closing.
     */
    private long microTime = -1;
    private Calendar calendar = null;
    private Label monthLabel = null;
    private Button day[] = null;
    private Panel mainPanel = null;
    private Choice hours = null;
    private Choice minutes = null;
    private Choice seconds = null;
    private Button okButton = null;
    private Button cancelButton = null;

    /* cria o painel do calendário
     */
    public DateChooser(String caption) {
        setBackground(DateChooserConstants.dialogBackgroundColor);

        calendar = Calendar.getInstance();//pega o horario atual
        // Placeholder text only; showDate replaces it before the panel is shown.
        monthLabel = new Label(DateChooserConstants.months[0] + " 1970", Label.CENTER);//rótulo do mês/ano exibido

        monthLabel.setBackground(DateChooserConstants.dialogBackgroundColor);
        monthLabel.setFont(new Font("Default", Font.BOLD, 14));

        Panel p0 = new Panel(new GridLayout(1, 7));//cria painel dos dias da semana
        p0.setBackground(DateChooserConstants.dialogBackgroundColor);
        Label l;
        for (int i = 0; i < 7; i++) {
            l = new Label(DateChooserConstants.weekDays[i], Label.CENTER);
            l.setBackground(DateChooserConstants.dialogBackgroundColor);
            l.setFont(DateChooserConstants.font);//define a fonte do dia
            p0.add(l);
        }

        Panel p0_0 = new Panel(new BorderLayout());//Cria painel do Mes/Ano dos dias
        p0_0.setBackground(DateChooserConstants.dialogBackgroundColor);
        p0_0.add(monthLabel, BorderLayout.NORTH);
        p0_0.add(p0, BorderLayout.SOUTH);

        Panel p1 = new Panel(new GridLayout(5, 7));//cria painel dos dias
        p1.setBackground(DateChooserConstants.dialogBackgroundColor);

        // 35 cells in a 5x7 grid. showDate overwrites the labels set here. All cells share the
        // "day" command, and the clicked day is read back from the label.
        day = new Button[35];
        for (int i = 0; i < 35; i++) {
            p1.add(day[i] = makeButton(String.valueOf(i), "day"));
        }

        Panel p2 = new Panel(new FlowLayout());//cria paniel do botoes de mudar o mes/ano
        p2.setBackground(DateChooserConstants.dialogBackgroundColor);
        // A null action makes the caption the action command, which roll() compares against.
        p2.add(makeButton("<<", null));
        p2.add(makeButton("<", null));
        p2.add(makeButton(">", null));
        p2.add(makeButton(">>", null));

        Panel p3 = new Panel(new GridLayout(2, 3));
        p3.setBackground(DateChooserConstants.dialogBackgroundColor);

        l = new Label("Horas", Label.CENTER);//recebe label das HORAS
        l.setBackground(DateChooserConstants.dialogBackgroundColor);
        l.setFont(DateChooserConstants.font);
        p3.add(l);
        // Entries run 0..23 in order, so the selected index equals the hour of day.
        p3.add(hours = makeChoice("hours", 24, calendar.get(Calendar.HOUR_OF_DAY)));

        Panel p4 = new Panel(new FlowLayout());
        p4.setBackground(DateChooserConstants.dialogBackgroundColor);
        p4.add(okButton = makeButton("ok", "ok"));

        Panel dc = new Panel(new BorderLayout());
        dc.setBackground(DateChooserConstants.dialogBackgroundColor);
        dc.add(p2, BorderLayout.NORTH);
        dc.add(p3, BorderLayout.CENTER);
        dc.add(p4, BorderLayout.SOUTH);

        mainPanel = new Panel(new BorderLayout());
        mainPanel.setBackground(DateChooserConstants.dialogBackgroundColor);
        mainPanel.add(p0_0, BorderLayout.NORTH);
        mainPanel.add(p1, BorderLayout.CENTER);
        mainPanel.add(dc, BorderLayout.SOUTH);

        // done. finally
        this.add(mainPanel);

        // Replaces the instance used above for the hours default. Minutes, seconds and
        // milliseconds are zeroed, so a chosen time is a whole hour.
        calendar = Calendar.getInstance();//pega o horario atual
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.setTimeZone(Global.timeZone);
        showDate();
    }

    public long getMicroTime() {
        return microTime;
    }

    public boolean getOk() {
        return ok;
    }

    // convenience for "makeXXX" methods
    private Button makeButton(String caption, String action) {
        Button b = new Button(caption);
        b.setBackground(DateChooserConstants.dialogBackgroundColor);

        b.setFont(DateChooserConstants.dialogFont);

        b.setActionCommand(action == null ? caption : action);
        b.addActionListener(this);
        return b;
    }

    private Choice makeChoice(String name, int limit, int defval) {
        Choice c = new Choice();

        c.setBackground(Color.white);
        c.setFont(DateChooserConstants.dialogFont);
        c.setName(name);

        for (int n = 0; n < limit; n++) {
            c.add(String.valueOf(n));
        }
        c.select(defval);
        c.addItemListener(this);
        return c;
    }

    private void showDate() {
        // Hidden while the 35 labels change and shown again at the end.
        mainPanel.setVisible(false);

        calendar.set(java.util.Calendar.MILLISECOND, 0);//Define o valor de milisegundos
        monthLabel.setText(DateChooserConstants.months[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.YEAR));//define o mes/ano do calendario

        // get today's date and the day the month starts
        int today = calendar.get(Calendar.DAY_OF_MONTH);//define o dia atual
        Calendar c = (Calendar) calendar.clone();//clona o calendário instanciado anteriormente
        c.set(Calendar.DAY_OF_MONTH, 1);//define que o primeiro dia deve ser 1
        // DAY_OF_WEEK runs 1..7 starting at Sunday, so day 1 goes into cell monthStart-1 of the
        // first row.
        int monthStart = c.get(Calendar.DAY_OF_WEEK);//dia da semana do primeiro dia do mes, em numero de 1 a 7 (domingo a sabado)

        // do the first loop. The code is somewhat complicated
        // since we don't know quite when we'll need to jump out
        for (int n = monthStart - 1; n < day.length; n++) {//n comeca na posicao do primeiro dia do mes
            int d;
            day[n].setLabel(String.valueOf(d = c.get(Calendar.DAY_OF_MONTH)));//coloca o dia no seu devido lugar

            if (d == today) {
                day[n].setBackground(Color.green);//coloca o dia atual em verde
            } else {
                day[n].setBackground(DateChooserConstants.dialogBackgroundColor);
            }
            // roll wraps within the month without changing MONTH. After the last day c returns to
            // 1, which ends the loop.
            c.roll(Calendar.DAY_OF_MONTH, true);//vai pro dia seguinte

            if (c.get(Calendar.DAY_OF_MONTH) == 1) {//se o dia seguinte for o primeiro dia do outro mes
                for (int n1 = n + 1; n1 < day.length; n1++) {
                    day[n1].setLabel("");
                    day[n1].setBackground(DateChooserConstants.dialogBackgroundColor);
                }
                break;
            }
        }
        // do the second loop - this involves filling in
        // the last few days of the previous month.
        for (int n = 0; n < monthStart - 1; n++) {
            int d;

            if ((d = c.get(Calendar.DAY_OF_MONTH)) > 25) {// we assume that days after 25 are the last days of a month
                day[n].setLabel(String.valueOf(d));

                if (d == today) {
                    day[n].setBackground(Color.green);
                } else {
                    day[n].setBackground(DateChooserConstants.dialogBackgroundColor);
                }
                // rolling forward simply sets the appropriate
                // day and updates the month if necessary. since we
                // start at the first of the month the incrementing
                // is never a problem.
                c.roll(Calendar.DAY_OF_MONTH, true);
            } else {
                day[n].setLabel("");
                day[n].setBackground(DateChooserConstants.dialogBackgroundColor);
            }
        }

        mainPanel.setVisible(true);
        // Keeps the hour selector in step with the calendar after any change.
        hours.select(calendar.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Returns the live instance, so changes made by the caller alter this chooser's state.
     */
    public Calendar getCalendar() {
        return calendar;
    }

    private void roll(String what) {
        if (what.equals("<<")) {
            // roll changes only the named field. "<" on January yields December of the same year,
            // and "<<" or ">>" leave the month unchanged.
            calendar.roll(Calendar.YEAR, false);
        } else if (what.equals("<")) {
            calendar.roll(Calendar.MONTH, false);
        } else if (what.equals(">")) {
            calendar.roll(Calendar.MONTH, true);
        } else if (what.equals(">>")) {
            calendar.roll(Calendar.YEAR, true);
        }

        showDate();
    }

    private void setDay(String what) {
        // Only non-empty day labels reach here, because actionPerformed checks them first.
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(what));
        showDate();
    }

    private void setHour() {
        calendar.set(Calendar.HOUR_OF_DAY, hours.getSelectedIndex());
        showDate();
    }

    private void setMinute() {
        calendar.set(Calendar.MINUTE, minutes.getSelectedIndex());
        showDate();
    }

    private void setSecond() {
        calendar.set(Calendar.SECOND, seconds.getSelectedIndex());
        showDate();
    }

    // ActionListener Methods --------------------
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();

        if (cmd.equals("day")) {
            String text = ((Button) e.getSource()).getLabel();

            // Empty cells carry no day, so clicking them only beeps.
            if (text.length() > 0) {
                setDay(text);
            } else {
                Toolkit.getDefaultToolkit().beep();
            }
        } else if (cmd.equals("ok")) {//Botao ok    
            ok = true;
            // Milliseconds times 1000 give microseconds, e.g. 1500 ms becomes 1500000.
            microTime = calendar.getTime().getTime() * 1000;
            // Receives milliseconds, not the microsecond value stored above.
            UserInterface.updateInBackground(calendar.getTimeInMillis());
        } else if (cmd.equals("cancel")) {//Botao cancelar
            microTime = -1;
        } else if (cmd.equals("<<") || cmd.equals("<") || cmd.equals(">") || cmd.equals(">>")) {//Botao Avançar/Retroceder
            roll(e.getActionCommand());
        }


    }

    // ItemListener -----------------------------
    public void itemStateChanged(ItemEvent e) {
        Object o = e.getSource();

        if (o == hours) {
            setHour();
        } else if (o == minutes) {
            setMinute();
        } else if (o == seconds) {
            setSecond();
        }
    }

    // Window Listeners Code --------------------
    public void windowActivated(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {//evento que fecha a janela
        // Closing the window clears the chosen time the same way "cancel" does.
        microTime = -1;
        hide();
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }
}

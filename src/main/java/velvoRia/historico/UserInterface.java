/*
 * Loads the GPS readings of one hour from the EventData table and shows them in a list sorted by
 * time, on a map with one coloured pin per reading, and optionally on a second map with the path
 * of the selected reading's device. updateInBackground runs the query on a SwingWorker and passes
 * the rows, on the Swing thread, to the window held in the static janela, which is the last one
 * constructed. adicionar keeps list index i equal to pontos index i, and selecionar depends on
 * that. limpar resets points, pins, colours and the colour sequence.
 */
package velvoRia.historico;

import java.awt.BorderLayout;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;

import org.jdic.web.BrMap;

import velvoRia.Global;
import velvoRia.MapPin;
import velvoRia.logger.Logger;

/**
 * Janela do histórico: as leituras do banco de dados, hora a hora, em dois mapas.
 */
public class UserInterface extends JFrame {

    /**
     * Set by every constructor call, so results always go to the most recently built window.
     */
    private static UserInterface janela;//janela que recebe as leituras pedidas pelo calendário
    BrMap mapa = new BrMap();
    BrMap segundoMapa = new BrMap();
    JSplitPane divisorMapas = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, mapa, segundoMapa);
    DefaultListModel<String> modeloLista = new DefaultListModel<String>();
    JList<String> lista = new JList<String>(modeloLista);
    JButton btCalendar = new JButton("Calendário");
    JButton btClear = new JButton("Limpar");
    JToggleButton tbComposite = new JToggleButton("Segundo mapa");
    JButton btResetSelection = new JButton("Maximizar");
    TimePointArrayList pontos = new TimePointArrayList();
    DeviceColorHolderArrayList cores = new DeviceColorHolderArrayList();
    /**
     * Counts up across loads and goes back to 0 only in limpar, so each pin gets its own
     * identifier for highlightPinByIdentifier.
     */
    int identificador = 0;
    /**
     * Its time zone is set to Global.timeZone in the constructor, so list times follow that zone
     * and not the machine's.
     */
    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    public UserInterface() {
        janela = this;
        setTitle("Histórico");
        // Closing only hides the window, which keeps its readings and stays the target of janela.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        formato.setTimeZone(Global.timeZone);

        btCalendar.setToolTipText(ToolTipTexts.InterfaceBtCalendar);
        btCalendar.addActionListener(e -> new Calendario().setVisible(true));
        btClear.setToolTipText(ToolTipTexts.InterfaceBtClear);
        btClear.addActionListener(e -> limpar());
        tbComposite.setToolTipText(ToolTipTexts.InterfaceTbComposite);
        tbComposite.addActionListener(e -> mostrarSegundoMapa());
        btResetSelection.setToolTipText(ToolTipTexts.InterfaceBtResetSelection);
        // setSelected does not fire the toggle's action listener, so mostrarSegundoMapa is called
        // by hand; the 0.0 divider must come after that call, because the call sets 0.5.
        btResetSelection.addActionListener(e -> {
            tbComposite.setSelected(true);
            mostrarSegundoMapa();
            divisorMapas.setDividerLocation(0.0);//todo o espaço para o segundo mapa
        });
        lista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Also fires when adicionar or limpar clears the model and nothing is selected; selecionar
        // returns early in that case.
        lista.addListSelectionListener(e -> selecionar());
        segundoMapa.setVisible(false);
        divisorMapas.setResizeWeight(0.5);

        JPanel botoes = new JPanel();
        botoes.add(btCalendar);
        botoes.add(btClear);
        botoes.add(tbComposite);
        botoes.add(btResetSelection);
        add(botoes, BorderLayout.NORTH);
        JSplitPane divisor = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(lista), divisorMapas);
        divisor.setDividerLocation(250);
        add(divisor, BorderLayout.CENTER);
        setSize(1100, 650);
    }

    /**
     * Lê em segundo plano as leituras da hora que começa em timeInMillis e as acrescenta à janela
     * @param timeInMillis início da hora escolhida no calendário
     */
    public static void updateInBackground(long timeInMillis) {
        new SwingWorker<TimePointArrayList, Void>() {
            int quantidade;

            protected TimePointArrayList doInBackground() throws SQLException {
                // Example: timeInMillis 7 200 000 gives inicio 7200 and selects the rows with
                // timestamp 7200 to 10799; a row at 10800 belongs to the next hour.
                long inicio = timeInMillis / 1000;//timestamp em segundos Unix
                ResultSet resultSet = SQLHandler.sqlCommand("SELECT deviceID, timestamp, latitude, longitude FROM EventData"
                        + " WHERE timestamp >= " + inicio + " AND timestamp < " + (inicio + 3600));
                quantidade = SQLHandler.getResultSetRowCount(resultSet);
                TimePointArrayList lidos = new TimePointArrayList();
                // Puts the cursor back before the first row, so the loop reads every row wherever
                // counting left the cursor.
                resultSet.beforeFirst();
                while (resultSet.next()) {
                    // Colour and pin are null and the identifier is -1 here; adicionar fills them
                    // in on the Swing thread.
                    lidos.add(new TimePoint(resultSet.getString(1), resultSet.getLong(2), resultSet.getDouble(3), resultSet.getDouble(4), null, null, -1));
                }
                return lidos;
            }

            // get() rethrows a failed query wrapped in another exception, so the cause is logged
            // when there is one; the true flag makes an error entry, which the logger shows in
            // red.
            protected void done() {
                try {
                    TimePointArrayList lidos = get();
                    Logger.append(quantidade + " leituras encontradas a partir de " + janela.formato.format(new Date(timeInMillis)));
                    janela.adicionar(lidos);
                } catch (Exception e) {
                    Logger.append("Erro ao ler o banco de dados: " + (e.getCause() == null ? e : e.getCause()), true);
                }
            }
        }.execute();
    }

    /* um pino e um TimePoint por leitura, na cor do seu device */
    void adicionar(TimePointArrayList lidos) {
        // Example: readings of devices A, B, A get the first colour, the second colour and the
        // first colour again, with identifiers continuing from earlier loads.
        for (TimePoint lido : lidos) {
            if (!cores.containsID(lido.deviceID)) {
                cores.add(new DeviceColorHolder(lido.deviceID, ColorCoder.getNextColor()));
            }
            String cor = cores.getColorByID(lido.deviceID);
            pontos.add(new TimePoint(lido.deviceID, lido.timestamp, lido.latitude, lido.longitude, cor, novoPino(mapa, lido, cor), identificador++));
        }
        // Sorting after adding interleaves readings from several loads by time; the list is then
        // rebuilt from pontos so its indexes match.
        pontos.sortByTimeStamp();
        modeloLista.clear();
        for (TimePoint ponto : pontos) {
            // timestamp is in seconds; Date needs milliseconds.
            modeloLista.addElement(formato.format(new Date(ponto.timestamp * 1000)) + " - " + ponto.deviceID);
        }
        // Fits the main map to every point loaded so far, not only the new ones.
        ajustar(mapa, pontos);
    }

    static MapPin novoPino(BrMap m, TimePoint ponto, String cor) {
        MapPin pino = new MapPin(ponto.latitude, ponto.longitude, Global.DEFAULT_PIN_SCALE, Global.DEFAULT_PIN_ROTATION, cor,
                Global.DEFAULT_PIN_TEXT_SIZE, Global.DEFAULT_PIN_TEXT_STYLE, ponto.deviceID);
        pino.add(m);
        return pino;
    }

    /* zoom e centro do mapa para que caibam todos os pontos */
    static void ajustar(BrMap m, TimePointArrayList pontos) {
        // An empty load leaves zoom and centre unchanged.
        if (pontos.isEmpty()) {
            return;
        }
        Vector<double[]> posicoes = new Vector<double[]>();
        for (TimePoint ponto : pontos) {
            posicoes.add(new double[] {ponto.latitude, ponto.longitude});
        }
        MapHandler.setBestZoomLevel(m, posicoes);
        MapHandler.setBestCenterPoint(m, posicoes);
        m.repaint();
    }

    /* destaca a leitura escolhida; no segundo mapa, o caminho do seu device a partir dela */
    void selecionar() {
        int indice = lista.getSelectedIndex();
        if (indice < 0) {
            return;
        }
        // Valid because the list model holds the entries of pontos in the same order.
        TimePoint ponto = pontos.get(indice);
        pontos.highlightPinByIdentifier(ponto.identifier);
        // The selected pin is moved above the others and becomes the last sprite of the map.
        ponto.mapPin.showOnTop(mapa);
        mapa.repaint();
        if (tbComposite.isSelected()) {
            // The second map is rebuilt on every selection, with new pins that are separate from
            // the main map's pins.
            segundoMapa.getSprites().clear();
            // Example: with readings A at 60 s, B at 120 s, A at 1800 s and A at 2400 s, selecting
            // A at 1800 s fills the second map with A's readings at 1800 and 2400 s.
            TimePointArrayList caminho = pontos.getSmartSublist(ponto.deviceID, ponto.timestamp);
            for (TimePoint p : caminho) {
                novoPino(segundoMapa, p, p.colour);
            }
            ajustar(segundoMapa, caminho);
        }
    }

    void mostrarSegundoMapa() {
        segundoMapa.setVisible(tbComposite.isSelected());
        divisorMapas.setDividerLocation(0.5);
        // Fills the second map for the current selection, if the toggle is now on.
        selecionar();
    }

    void limpar() {
        mapa.getSprites().clear();
        segundoMapa.getSprites().clear();
        modeloLista.clear();
        pontos.clear();
        cores.clear();
        // The next device loaded gets the first colour again.
        ColorCoder.resetColorCount();
        identificador = 0;
        mapa.repaint();
        segundoMapa.repaint();
    }
}

/*
 * Runs the history window against a MariaDB server. It creates the gts1 database and the EventData
 * table, inserts readings around one chosen hour, and loads that hour through the calendar's ok
 * action: first with an unreachable server, then with a database that lacks the table, then for
 * real. The real load checks points, colours, pins, selection, the second map and clearing. Other
 * tests check SQLHandler's row count, ColorCoder's sequence and MapHandler's midpoint.
 */
package velvoRia.historico;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import velvoRia.logger.LogDeTeste;
import velvoRia.logger.Logger;

class UserInterfaceTest {

    static long hora;//início da hora escolhida, em segundos Unix

    @BeforeAll
    static void criarTabela() throws Exception {
        hora = OffsetDateTime.of(2001, 3, 5, 14, 0, 0, 0, ZoneOffset.ofHours(-3)).toEpochSecond();//hora de Brasília
        try (Connection conexao = DriverManager.getConnection("jdbc:mariadb://localhost/", "root", "");
                Statement s = conexao.createStatement()) {
            s.execute("CREATE DATABASE IF NOT EXISTS gts1");
            s.execute("USE gts1");
            s.execute(new String(Files.readAllBytes(Paths.get("sql/EventData.sql")), "UTF-8"));
            // Removes earlier test rows so reruns do not add duplicates.
            s.execute("DELETE FROM EventData WHERE deviceID IN ('teste-a', 'teste-b')");
            // Seven rows: five inside [hora, hora + 3600) and two just outside it, at hora + 3600
            // and hora - 1, so exactly five readings are expected.
            s.execute("INSERT INTO EventData VALUES ('teste-a', " + (hora + 60) + ", -23.50, -46.60), ('teste-a', " + (hora + 1800)
                    + ", -23.51, -46.61), ('teste-a', " + (hora + 2400) + ", -23.52, -46.62), ('teste-b', " + (hora + 120)
                    + ", -22.90, -43.17), ('teste-b', " + (hora + 3000) + ", -22.91, -43.18), ('teste-a', " + (hora + 3600)
                    + ", -23.60, -46.70), ('teste-b', " + (hora - 1) + ", -22.80, -43.10)");
        }
        // The Logger must exist, built on the Swing thread, before the window logs anything.
        SwingUtilities.invokeAndWait(() -> new Logger());
        // Static settings that the window's query reads through SQLHandler.
        SQLHandler.server = "localhost";
        SQLHandler.database = "gts1";
        SQLHandler.login = "root";
        SQLHandler.password = "";
    }

    @Test
    void carregaAsLeiturasDaHoraEscolhidaNosDoisMapas() throws Exception {
        UserInterface[] janela = new UserInterface[1];
        DateChooser[] calendario = new DateChooser[1];
        SwingUtilities.invokeAndWait(() -> {
            // Colours start from the first, as in a fresh run, whatever earlier tests drew.
            ColorCoder.resetColorCount();//como no início do programa
            janela[0] = new UserInterface();
            janela[0].btCalendar.doClick();
            // The calendar just opened is taken to be the last frame in the list.
            Frame aberto = Frame.getFrames()[Frame.getFrames().length - 1];
            calendario[0] = (DateChooser) ((Calendario) aberto).getContentPane().getComponent(0);
            calendario[0].getCalendar().set(2001, Calendar.MARCH, 5, 14, 0, 0);
        });
        UserInterface ui = janela[0];
        // The same ok event is sent for all three loads.
        ActionEvent ok = new ActionEvent(calendario[0], ActionEvent.ACTION_PERFORMED, "ok");

        // banco fora do ar: o erro vai para o Logger e a janela continua usável
        SQLHandler.server = "127.0.0.1:1";
        SwingUtilities.invokeAndWait(() -> calendario[0].actionPerformed(ok));
        LogDeTeste.esperar(() -> LogDeTeste.texto().matches("(?s).*<FONT color='red'> <b> [0-9:]+ </b> Erro ao ler o banco de dados.*"));
        SQLHandler.server = "localhost";

        // base sem a tabela: o erro vai para o Logger e a conexão aberta para a consulta é fechada
        try (Connection conexao = DriverManager.getConnection("jdbc:mariadb://localhost/", "root", "")) {
            int abertas = conexoes(conexao);
            // A database without EventData, so the query fails with a message naming
            // mysql.EventData.
            SQLHandler.database = "mysql";
            SwingUtilities.invokeAndWait(() -> calendario[0].actionPerformed(ok));
            LogDeTeste.esperar(() -> LogDeTeste.texto().contains("mysql.EventData"));
            SQLHandler.database = "gts1";
            LogDeTeste.esperar(() -> conexoes(conexao) == abertas);
        }

        SwingUtilities.invokeAndWait(() -> calendario[0].actionPerformed(ok));
        LogDeTeste.esperar(() -> ui.pontos.size() == 5);
        SwingUtilities.invokeAndWait(() -> {
            // Sorted by time, the devices interleave: teste-a, teste-b, teste-a, teste-a, teste-b.
            long[] instantes = ui.pontos.stream().mapToLong(p -> p.timestamp - hora).toArray();
            assertArrayEquals(new long[] {60, 120, 1800, 2400, 3000}, instantes);
            assertEquals("05/03/2001 14:01:00 - teste-a", ui.modeloLista.get(0));
            assertEquals(2, ui.cores.size());
            // Indexes 0 and 2 are both teste-a, and index 1 is teste-b.
            assertEquals(ui.pontos.get(0).colour, ui.pontos.get(2).colour);
            assertNotEquals(ui.pontos.get(0).colour, ui.pontos.get(1).colour);
            assertEquals(5, ui.mapa.getSprites().size());
            assertEquals(-23.51, ui.pontos.get(2).mapPin.LLs.get(0).getX());

            // The toggle goes on before selecting, so the selection also fills the second map.
            ui.tbComposite.doClick();
            ui.lista.setSelectedIndex(2);//teste-a, 30 minutos depois
            assertEquals(Arrays.asList(false, false, true, false, false),
                    Arrays.asList(ui.pontos.stream().map(p -> p.isHighlighted).toArray()));
            assertEquals(ui.pontos.get(2).mapPin, ui.mapa.getSprites().get(4));
            // Only teste-a's readings from the selected one onward, at 1800 and 2400 s; the
            // reading at 60 s is left out.
            assertEquals(2, ui.segundoMapa.getSprites().size());
            assertEquals(-23.52, ui.segundoMapa.getSprites().get(1).LLs.get(0).getX());

            // After clearing, ColorCoder restarts and hands out this colour again.
            String primeiraCor = ui.cores.get(0).colour;
            ui.btClear.doClick();
            assertEquals(0, ui.mapa.getSprites().size() + ui.segundoMapa.getSprites().size() + ui.pontos.size()
                    + ui.cores.size() + ui.modeloLista.size());
            assertEquals(primeiraCor, ColorCoder.getNextColor());
        });
        // Checked after invokeAndWait returns, by which time the count message is in the log.
        assertTrue(LogDeTeste.texto().contains("5 leituras encontradas"));
    }

    static int conexoes(Connection conexao) throws SQLException {
        // The status row holds the name in column 1 and the number in column 2.
        try (Statement s = conexao.createStatement(); ResultSet r = s.executeQuery("SHOW STATUS LIKE 'Threads_connected'")) {
            r.next();
            return r.getInt(2);
        }
    }

    @Test
    void contaAsLinhasDoResultado() throws Exception {
        // DUAL with a false condition gives an empty result, then one row and three rows.
        assertEquals(0, SQLHandler.getResultSetRowCount(SQLHandler.sqlCommand("SELECT 1 FROM DUAL WHERE 1 = 0")));
        assertEquals(1, SQLHandler.getResultSetRowCount(SQLHandler.sqlCommand("SELECT 1")));
        assertEquals(3, SQLHandler.getResultSetRowCount(SQLHandler.sqlCommand("SELECT 1 UNION ALL SELECT 2 UNION ALL SELECT 3")));
    }

    @Test
    void daCoresDistintasERecomecaAposReset() {
        ColorCoder.resetColorCount();
        List<String> cores = new ArrayList<String>();
        for (int i = 0; i < 20; i++) {
            cores.add(ColorCoder.getNextColor());
            assertTrue(cores.get(i).matches("[0-9a-f]{6}"));
        }
        // All twenty colours differ, each made of six lowercase hex digits.
        assertEquals(20, new HashSet<String>(cores).size());
        ColorCoder.resetColorCount();
        assertEquals(cores.get(0), ColorCoder.getNextColor());
    }

    @Test
    void centraNoMeioDosPontosMaisSeparados() {
        Vector<double[]> espalhados = new Vector<double[]>(Arrays.asList(
                new double[] {-23.0, -46.0}, new double[] {-23.5, -46.2}, new double[] {-24.0, -47.0}));
        // The farthest pair is (-23, -46) and (-24, -47), so the middle point is ignored and the
        // midpoint is (-23.5, -46.5).
        assertArrayEquals(new double[] {-23.5, -46.5}, MapHandler.getMidPoint(espalhados), 1e-9);
        Vector<double[]> parado = new Vector<double[]>(Arrays.asList(new double[] {-23.5, -46.6}, new double[] {-23.5, -46.6}));
        // Identical points give that same point back.
        assertArrayEquals(new double[] {-23.5, -46.6}, MapHandler.getMidPoint(parado), 1e-9);
    }
}

/*
 * Checks the HTML log of Logger and the text log of Logger2: error entries marked in red, the
 * oldest entries dropped once the text passes Global.MAXIMUN_LOG_SIZE, and ParseXML reporting a
 * missing file through the log. Each test that lowers the limit restores it inside the same Swing
 * call, so other tests see the usual size.
 */
package velvoRia.logger;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import velvoRia.Global;
import velvoRia.ParseXML;

class LoggerTest {

    @Test
    void marcaErrosEmVermelhoEDescartaOTextoMaisAntigo() throws Exception {
        int tamanho = Global.MAXIMUN_LOG_SIZE;
        SwingUtilities.invokeAndWait(() -> {
            new Logger();
            // The log text is static and shared by every test, so it is emptied first.
            Logger.textAppender = "";
            Logger.append("primeira mensagem");
            Logger.append("falha do GPS", true);
            // With a 400-character limit, thirty messages push the first ones out.
            Global.MAXIMUN_LOG_SIZE = 400;
            for (int i = 0; i < 30; i++) {
                Logger.append("mensagem número " + i);
            }
            Global.MAXIMUN_LOG_SIZE = tamanho;
        });
        String texto = LogDeTeste.texto();
        assertFalse(texto.contains("primeira mensagem"));
        assertTrue(texto.contains("mensagem número 29"));

        // cheio, o log não cresce, descarta entradas inteiras e aceita uma mensagem maior que ele
        String longa = "x".repeat(1000);
        String[] textos = new String[2];
        SwingUtilities.invokeAndWait(() -> {
            Global.MAXIMUN_LOG_SIZE = 400;
            for (int i = 30; i < 300; i++) {
                // Every even message is an error, so red and plain entries are dropped alike.
                Logger.append("mensagem número " + i, i % 2 == 0);
            }
            textos[0] = LogDeTeste.texto();
            Logger.append(longa);
            textos[1] = LogDeTeste.texto();
            Global.MAXIMUN_LOG_SIZE = tamanho;
        });
        // Whole entries are dropped, so the text can go somewhat over 400 but does not keep
        // growing.
        assertTrue(textos[0].length() < 600);
        // The text still starts at an entry boundary and ends with the newest entry.
        assertTrue(textos[0].matches(" <p> .*mensagem número 299 ?</p> ?"));
        // A message longer than the limit is kept on its own, and everything before it is dropped.
        assertTrue(textos[1].matches(" <p> <b>[0-9:]+</b> " + longa + "</p>"));

        SwingUtilities.invokeAndWait(() -> Logger.append("falha do OBD", true));
        assertTrue(LogDeTeste.texto().matches("(?s).*<FONT color='red'> <b> [0-9:]+ </b> falha do OBD </FONT>.*"));
    }

    @Test
    void logger2AcrescentaOTexto() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            new Logger2();
            Logger2.append("falha do GPS");
        });
        // Logger2 puts each message on a new line after its time.
        assertTrue(Logger2.taLog.getText().matches("\\n @[0-9:]+--> falha do GPS"));

        int tamanho = Global.MAXIMUN_LOG_SIZE;
        SwingUtilities.invokeAndWait(() -> {
            Global.MAXIMUN_LOG_SIZE = 400;
            for (int i = 0; i < 100; i++) {
                Logger2.append("mensagem número " + i);
            }
            Global.MAXIMUN_LOG_SIZE = tamanho;
        });
        assertTrue(Logger2.taLog.getText().length() < 450);
        // Only whole lines remain, with the newest message last.
        assertTrue(Logger2.taLog.getText().matches("(\\n[^\\n]+)+\\n [0-9:]+ mensagem número 99"));
    }

    @Test
    void xmlAusenteDaNuloEAvisaNoLogger() throws Exception {
        SwingUtilities.invokeAndWait(() -> new Logger());
        // A missing file gives null and a message in the Logger.
        assertNull(ParseXML.parseFromXML("file:/nao/existe/velvoRia.xml"));
        assertTrue(LogDeTeste.texto().contains("Something is wrong with your XML file."));
    }
}

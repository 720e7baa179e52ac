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
            Logger.textAppender = "";
            Logger.append("primeira mensagem");
            Logger.append("falha do GPS", true);
            Global.MAXIMUN_LOG_SIZE = 400;
            for (int i = 0; i < 30; i++) {
                Logger.append("mensagem número " + i);
            }
            Global.MAXIMUN_LOG_SIZE = tamanho;
        });
        String texto = LogDeTeste.texto();
        assertFalse(texto.contains("primeira mensagem"));
        assertTrue(texto.contains("mensagem número 29"));

        SwingUtilities.invokeAndWait(() -> Logger.append("falha do OBD", true));
        assertTrue(LogDeTeste.texto().matches("(?s).*<FONT color='red'> <b> [0-9:]+ </b> falha do OBD </FONT>.*"));
    }

    @Test
    void logger2AcrescentaOTexto() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            new Logger2();
            Logger2.append("falha do GPS");
        });
        assertTrue(Logger2.taLog.getText().matches("\\n @[0-9:]+--> falha do GPS"));
    }

    @Test
    void xmlAusenteDaNuloEAvisaNoLogger() throws Exception {
        SwingUtilities.invokeAndWait(() -> new Logger());
        assertNull(ParseXML.parseFromXML("file:/nao/existe/velvoRia.xml"));
        assertTrue(LogDeTeste.texto().contains("Something is wrong with your XML file."));
    }
}

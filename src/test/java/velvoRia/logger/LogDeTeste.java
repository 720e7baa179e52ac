package velvoRia.logger;

import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.fail;

/** Para os testes: o texto do Logger, e a espera por algo que chega em segundo plano. */
public class LogDeTeste {

    /** lido na thread do Swing, ou depois de esperar por ela */
    public static String texto() {
        // Reads the static text directly; call this on the Swing thread or after a wait that ran
        // there.
        return Logger.textAppender;
    }

    /** espera até 20 s que a condição, avaliada na thread do Swing, seja verdadeira */
    public static void esperar(Callable<Boolean> condicao) throws Exception {
        // Polls every 100 ms for up to 20 s, then fails the test.
        long limite = System.currentTimeMillis() + 20000;
        boolean[] ok = new boolean[1];
        while (System.currentTimeMillis() < limite) {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ok[0] = condicao.call();
                } catch (Exception e) {
                    // An exception counts as not yet true, so polling goes on (e.g. a window not
                    // built yet).
                    ok[0] = false;
                }
            });
            if (ok[0]) {
                return;
            }
            Thread.sleep(100);
        }
        fail("tempo esgotado");
    }
}

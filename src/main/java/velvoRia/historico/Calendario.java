package velvoRia.historico;

import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Panel;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Window that only hosts a DateChooser. Closing it disposes the frame.
 */
public class Calendario extends JFrame {
    
    /**
     * Cria uma instância de Calendario
     */
    public Calendario() {
        initComponents();
        // The image must exist at this classpath path. Otherwise getResource returns null and
        // building the icon fails.
        setIconImage(new ImageIcon(getClass().getResource("/velvoRia/images/calendar.png")).getImage());//usa uma imagemIcon em vez da imagem
        
    }
    
    /**
     * Método que inicializa os componentes
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Calendario");
        setAlwaysOnTop(true);
        setResizable(false);
        getContentPane().setLayout(new GridLayout(1,0));
        
        
        panel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        panel1.setLayout(new GridLayout(1,0));
        
        getContentPane().add(panel1);
        
        // Sizes the frame to the chooser's preferred size once. Since the frame is not resizable,
        // that size stays fixed.
        pack();
        // </editor-fold>//GEN-END:initComponents
    }
    
    /**
     * Field initializers run before the constructor body, so this panel already exists when
     * initComponents adds it.
     */
    private Panel panel1 = new DateChooser("Calendario");//painel que contém o calendário
    
}

/*
 * Shows a plain-text event log in a Swing window: append writes each non-empty message as a new
 * timestamped line into the static text area. Once that text reaches Global.MAXIMUN_LOG_SIZE, it
 * reuses Logger.semAsMaisAntigas to cut whole lines from the front before adding the new one. The
 * text area is both display and only store, so a Logger2 must exist before append is called.
 */
package velvoRia.logger;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import velvoRia.Global;

public class Logger2 extends JFrame {
    private JButton bClear;
    /**
     * Public and static so other code can write to it directly, but it is created in
     * initComponents, so append throws NullPointerException until a Logger2 has been constructed.
     */
    public static JTextArea taLog;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    static  SimpleDateFormat dateFormatter=new SimpleDateFormat("HH:mm:ss");

    /** Creates new form Logger2 */
    public Logger2() {
        initComponents();
        // Set after initComponents because the area does not exist before that call.
        taLog.setEditable(false);
    }
    
    public static void append  (String  s){
     
         String currenTime=dateFormatter.format(System.currentTimeMillis());       
         if(s.length()<1){return;}            
         // Below the limit each line gets an "@" before the time and "-->" after it; the trimmed
         // branch below uses a shorter form without them.
         if(taLog.getText().length()<Global.MAXIMUN_LOG_SIZE){
              taLog.append("\n @"+currenTime + "--> " + s );
         }
         else{
           // log is full: drop the oldest text before appending
           String linha="\n " + currenTime + " " + s;
           // The marker "\n" matches each line's leading newline, so the cut lands on a line
           // start; for a 20-character new line, everything before the first newline at or after
           // index 20 goes. If none remains, the area holds only the new line.
           taLog.setText(  Logger.semAsMaisAntigas(taLog.getText(), linha.length(), "\n")+linha  );
         }  
    }
    
    private void initComponents() {
        bClear = new JButton();
        jScrollPane1 = new JScrollPane();
        taLog = new JTextArea();
        jLabel1 = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Logger 1.0");

        // The icon is loaded from the classpath at this path, so the image must be packaged under
        // velvoRia/images for the window to build.
        bClear.setIcon(new ImageIcon(getClass().getResource("/velvoRia/images/eraser.jpg")));
        bClear.setText("Clear Log");
        bClear.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                bClearMousePressed(evt);
            }
        });

        taLog.setColumns(20);
        taLog.setRows(5);
        jScrollPane1.setViewportView(taLog);

        jLabel1.setText("Event Logger");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(150, Short.MAX_VALUE)
                .addComponent(bClear)
                .addContainerGap(145, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(9, 9, 9)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 216, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bClear)
                .addContainerGap())
        );

        pack();
    }

    private void bClearMousePressed(MouseEvent evt) {
          // Empties the area fully; unlike Logger there is no separate buffer to reset, since the
          // text area itself holds the log.
          taLog.setText("");
    }

 
    
}

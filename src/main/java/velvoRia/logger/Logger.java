/*
 * Keeps a running HTML event log in a Swing window: append formats each message as a timestamped
 * paragraph, adds it to the shared string textAppender and pushes the whole string into the editor
 * pane. Once the pane's text reaches Global.MAXIMUN_LOG_SIZE, semAsMaisAntigas cuts whole entries
 * from the front before the new one is added. The pane and the text are static, so a Logger must
 * be constructed before any append call, and the clear button resets both.
 */
package velvoRia.logger;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import velvoRia.Global;

public class Logger extends JFrame {
    private JButton bClear;
    
    private JScrollPane jScrollPane1;
    /**
     * Shared by every append call; it formats only hours, minutes and seconds, so entries carry no
     * date.
     */
    static  SimpleDateFormat dateFormatter=new SimpleDateFormat("HH:mm:ss");
    /**
     * Full HTML of the log, kept apart from the pane and written back into it after each entry, so
     * it must stay in step with epLog; the clear button resets both together.
     */
    static String textAppender="";
    private JLabel lEventLogger;
    /**
     * Static but created in initComponents, so append reaches it without an instance yet throws
     * NullPointerException if no Logger has been built.
     */
    private static JEditorPane epLog;
     
    /** Creates new form Logger */
    public Logger() {
        initComponents();
        
        
        // The HTML content type makes the paragraph, bold and FONT tags in each entry render
        // instead of showing as text.
        epLog.setContentType("text/html");
        epLog.setEditable(false);
        
    }
     
     public static void append  (String text){
     
         String currentTime=dateFormatter.format(System.currentTimeMillis());       
         // The time is formatted before this check, so an empty message adds nothing; a null text
         // throws here.
         if(text.length()<1){return;}// do not run for empty strings      
         // The limit is measured on the pane's getText(), which for HTML content returns the
         // serialized document with its own markup, not on textAppender.
         if(epLog.getText().length()<Global.MAXIMUN_LOG_SIZE){
              textAppender=textAppender.concat(" <p> <b> "+currentTime + " </b> " + text+" </p> "  );
              epLog.setText(textAppender );
         }// if
         else{
             // log is full: drop the oldest text before appending
             String entrada=" <p> <b>"+ currentTime + "</b> " + text+"</p>";
           // Frees at least the new entry's length from the front, cutting at the next " <p>"
           // marker; for a 30-character entry, everything before the first " <p>" at or after
           // index 30 is dropped.
           textAppender=    semAsMaisAntigas(textAppender, entrada.length(), " <p>").concat(entrada);
           epLog.setText(textAppender );
         }     
     
     
     }// appender method
     // overloading of method
      public static void append  (String text,boolean isError){
     
         String currentTime=dateFormatter.format(System.currentTimeMillis());       
         if(text.length()<1){return;}// do not run for empty strings      
         if(epLog.getText().length()<Global.MAXIMUN_LOG_SIZE){
             // Normal entries use the same markup as the one-argument append; errors wrap the
             // paragraph content in a red FONT tag.
             if(!isError){
              textAppender=textAppender.concat(" <p> <b> "+currentTime + " </b> " + text+" </p> "  );
              epLog.setText(textAppender );
             }// if
             else{
             textAppender=textAppender.concat(" <p> <FONT color='red'> <b> "+currentTime+ " </b> " + text+" </FONT> </p> " ); 
              epLog.setText(textAppender );
             }//else
              
         }// if
         else{
             // log is full: drop the oldest text before appending
             if(!isError){
             String entrada=" <p> <b>"+ currentTime + "</b> " + text+"</p>";
             textAppender=    semAsMaisAntigas(textAppender, entrada.length(), " <p>").concat(entrada);
             epLog.setText(textAppender );
             }// if  
             else {
              // Same trimming as for normal entries, but sized by the longer red entry, so a
              // little more old text may go.
              String entrada=" <p> <FONT color='red'> <b> "+ currentTime + " </b> " + text + " </FONT> </p> ";
              textAppender=    semAsMaisAntigas(textAppender, entrada.length(), " <p>").concat(entrada);
              epLog.setText(textAppender );
             }//else
         }     
     
     
     }// appender method
     
   
     // log cheio: descarta do início as entradas mais antigas, inteiras, até liberar pelo menos tamanho caracteres
     static String semAsMaisAntigas(String log, int tamanho, String inicioDaEntrada){
         // Starting the search at min(tamanho, length) drops at least tamanho characters: for a
         // 100-character log, tamanho 40 and the marker first found at 55, the result is the last
         // 45 characters. If tamanho reaches the log length or no marker follows, indexOf gives -1
         // and the whole log is discarded.
         int corte=log.indexOf(inicioDaEntrada, Math.min(tamanho, log.length()));
         return corte<0 ? "" : log.substring(corte);
     }
     
  private void initComponents() {
        bClear = new JButton();
        jScrollPane1 = new JScrollPane();
        epLog = new JEditorPane();
        lEventLogger = new JLabel();

        // Closing disposes only this window; the static pane and text stay referenced, so later
        // append calls still write into them.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Logger v 2.0");

        bClear.setText("Clear Log");
        // Clearing is tied to mousePressed, so it runs on a mouse press and not on keyboard
        // activation of the button.
        bClear.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                bClearMousePressed(evt);
            }
        });

        epLog.setText("  ");
        jScrollPane1.setViewportView(epLog);

        lEventLogger.setText("Event Logger:");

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
                        .addComponent(lEventLogger)))
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(166, Short.MAX_VALUE)
                .addComponent(bClear)
                .addContainerGap(157, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addComponent(lEventLogger)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bClear)
                .addContainerGap())
        );

        pack();
    }

    private void bClearMousePressed(MouseEvent evt) {
          epLog.setText(" ");
          // Both are reset because clearing only the pane would let the next append restore the
          // old entries from textAppender.
          textAppender=" ";
    }

   
    
}

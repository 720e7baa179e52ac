package velvoRia.historico;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class SQLHandler {
    
    public static String server = "db.example";
    public static String database = "gts1";
    public static String login = "root";
    public static String password = "PASSWORD";

    /**
     * Opens a new connection per call. The rows are copied into a CachedRowSet, so the result
     * stays usable and scrollable after the connection closes.
     */
    static ResultSet sqlCommand(String command) throws SQLException{
        
        SQLConnection conexao = new SQLConnection(server, database, login, password);        
        try (Connection connection = conexao.connect()) {//fecha a conexão, e com ela o statement, ao sair
            Statement statement = connection.createStatement(); //cria o objeto statement
            ResultSet resultSet = statement.executeQuery(command); //ResultSet para ver os dados
            CachedRowSet copia = RowSetProvider.newFactory().createCachedRowSet();//cópia desconectada e rolável dos dados
            copia.populate(resultSet);
            return copia;
        }
    }
   

    /**
     * Needs a scrollable result set, which sqlCommand results are. Leaves the cursor on the first
     * row. Returns 0 for an empty set and -1 if any SQL call fails.
     */
    static int getResultSetRowCount(ResultSet resultSet) {
        int i=0;
        try{
            resultSet.beforeFirst();
            while(resultSet.next()){
                i++;
            }//i será o número de leituras de um device
            resultSet.first();
            return i;
        }
        catch(SQLException ex){
        }
        
        return -1;
    }
    
}

package velvoRia.historico;

/**
 * Elemento <database> do XML do domínio: o banco de dados do histórico.
 */
public class Database {
    public String host;
    public String table;
    public String user;
    public String password;
}

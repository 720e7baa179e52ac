package velvoRia.historico;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class SQLConnection {
    String server;
    String database;
    String login;
    String password;

    public SQLConnection(String server, String database, String login, String password) {
        this.server = server;
        this.database = database;
        this.login = login;
        this.password = password;
    }

    /**
     * Abre a conexão com o banco de dados no servidor (protocolo MySQL)
     * @return conexão aberta
     */
    public Connection connect() throws SQLException {
        return DriverManager.getConnection("jdbc:mariadb://" + server + "/" + database, login, password);
    }
}

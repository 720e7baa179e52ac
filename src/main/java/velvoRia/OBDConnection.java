/*
 * Host, port and a password that code outside the package can read only through getPassword.
 */
package velvoRia;

public class OBDConnection {
    
    public String host;
    public String port;
    String password;

    public String getPassword() {
        return password;
    }
  
}

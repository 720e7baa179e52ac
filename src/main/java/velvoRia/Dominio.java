/*
 * Root of the XML configuration: database settings and the Empresa list.
 */
package velvoRia;

import java.util.ArrayList;

import velvoRia.historico.Database;

public class Dominio
{
	public String id;
	String pais;
	String version;
	public Database database;
	public ArrayList <Empresa> empresas;
}

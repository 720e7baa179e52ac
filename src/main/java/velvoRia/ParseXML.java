/*
 * Uses XStream to read a Dominio tree from a URL: its Empresa, Departamento and Veiculo entries
 * and their connections. Element names are mapped to velvoRia classes, and some values are read
 * from XML attributes. Returns the root object, or null after logging on any failure.
 */
package velvoRia;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import velvoRia.historico.Database;
import velvoRia.logger.Logger;

public class ParseXML
{
	public static Dominio parseFromXML(String thisfile)
	{
		XStream xstream = new XStream(new DomDriver());
		// NONE clears the permission list, so only nulls, primitives, String, ArrayList and the
		// types matched below can be created from the XML.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.allowTypes(new Class[] { String.class, ArrayList.class });
		// The ** wildcard also matches subpackages, which covers velvoRia.historico.Database.
		xstream.allowTypesByWildcard(new String[] { "velvoRia.**" });
		xstream.alias("dominio", Dominio.class);
		// These three values come from attributes of the root element, as in <dominio id=...
		// pais=... version=...>.
		xstream.useAttributeFor(Dominio.class, "id");
		xstream.useAttributeFor(Dominio.class, "pais");
		xstream.useAttributeFor(Dominio.class, "version");
		xstream.alias("database",Database.class);
        xstream.useAttributeFor(Database.class, "host");
        xstream.useAttributeFor(Database.class, "table");
		xstream.useAttributeFor(Database.class, "user");
		xstream.useAttributeFor(Database.class, "password");
		xstream.alias("empresa", Empresa.class);
		xstream.useAttributeFor(Empresa.class, "id");
		xstream.alias("departamento", Departamento.class);
		xstream.useAttributeFor(Departamento.class, "id");
		xstream.alias("veiculo",Veiculo.class);
		xstream.useAttributeFor(Veiculo.class, "id");
		xstream.alias("gps",Connection.class);
		xstream.alias("videomon-client", VideoMonClient.class);
		xstream.useAttributeFor(ConnectionVideo.class, "number");
		xstream.alias("parameters",Parameters.class);
		xstream.alias("connectionframe",ConnectionFrame.class);
		xstream.alias("fonte",Connection.class);
		xstream.alias("obd", OBD.class);
		xstream.alias("connection", OBDConnection.class);
		
		// campos que sao listas: um elemento por item, sem elemento de lista
		xstream.addImplicitCollection(Dominio.class, "empresas");
		xstream.addImplicitCollection(Empresa.class, "departamentos");
		xstream.addImplicitCollection(Departamento.class, "veiculos");
		xstream.addImplicitCollection(Veiculo.class, "videomonclients");
		
        Dominio p = null;
		try
		{
            // thisfile must be a URL string such as a file: URL; a plain path throws
            // MalformedURLException and ends in the null result.
            URL u = new URL(thisfile);
            InputStreamReader i = new InputStreamReader(u.openStream());
            BufferedReader br = new BufferedReader(i);

            // descarta a primeira linha
            br.readLine();
            // Parsing starts at the second line, so the XML must put nothing it needs on the
            // first.
            p = (Dominio)xstream.fromXML(br);
            br.close();
        }
		catch(Exception ex)
		{
            // Any failure, including a rejected type or an unreadable stream, leaves p null, so
            // callers must check the result.
            Logger.append("Something is wrong with your XML file.");
        }
        return p;
    }
}

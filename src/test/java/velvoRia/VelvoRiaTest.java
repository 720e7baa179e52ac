/*
 * Runs the whole program against fake devices on local sockets: two GPS feeds in the two formats
 * and one OBD adapter that first reads a password. It then checks the vehicles, their pins, the
 * database settings taken from the XML, the effect of selecting a vehicle in the tree, and the log
 * messages. Smaller tests call GPSReader, OBDReader and ParseXML directly on the same sample lines
 * and on velvoRia.xml.
 */
package velvoRia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import velvoRia.historico.Database;
import velvoRia.historico.SQLHandler;
import velvoRia.logger.LogDeTeste;

class VelvoRiaTest
{
	static final String GPS1 = "GPSD,O=RMC 1291896010.000 0.005 -23.5503 -46.63205 761.2 15.3 17.0 85.0 14.0 0.0 ? ? ? 3";
	static final String GPS2 = "{\"class\":\"TPV\",\"tag\":\"RMC\",\"device\":\"/dev/ttyUSB0\",\"mode\":3,\"time\":\"2010-12-09T12:00:05.00Z\","
			+ "\"ept\":0.005,\"lat\":-22.90721,\"lon\":-43.17291,\"alt\":11.4,\"epx\":15.3,\"epy\":17.0,\"epv\":24.4,\"track\":182.0,\"speed\":8.9,\"climb\":0.0}";
	static final String OBD = "OBD,R,0FA0,3C,80,5A,40,65,46,1A,0133,0420";

	/* dispositivo de teste: aceita uma conexão, guarda a primeira linha recebida (senha) se pedida, e envia as linhas */
	static String[] servir(int porta, boolean lerSenha, String... linhas) throws Exception
	{
		// Bound before the thread starts, so the program can connect as soon as servir returns.
		ServerSocket servidor = new ServerSocket(porta);
		// Filled in later by the thread; read it only after waiting for the device data.
		String[] senha = new String[1];
		new Thread(() -> {
			// Serves one connection, and the writer flushes each line; closing everything after
			// the last line ends the connection, which the program logs.
			try(servidor; Socket s = servidor.accept(); PrintWriter saida = new PrintWriter(s.getOutputStream(), true))
			{
				if(lerSenha)
				{
					senha[0] = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
				}
				for(String linha : linhas)
				{
					saida.println(linha);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}).start();
		return senha;
	}

	static Veiculo veiculo(String nome)
	{
		// Throws when no vehicle has that name; inside LogDeTeste.esperar that counts as not ready
		// yet.
		return Main.velvoRia.veiculos.stream().filter(v -> v.nome.equals(nome)).findFirst().get();
	}

	@Test
	void mostraNoMapaOsDadosGPSeOBDDosVeiculos() throws Exception
	{
		// Ports must match velvoRia.xml; the first line is not a position report and is logged as
		// ignored, as checked at the end.
		servir(2947, false, "GPSD,O=?", GPS1);
		// The last report has mode 1 and no position; the values checked for Van 02 come from the
		// report before it.
		servir(2948, false, GPS2, "{\"class\":\"TPV\",\"mode\":1}");
		String[] senha = servir(35000, true, "ELM327 v1.5", OBD);

		// Overwritten when the program loads the XML, as the SQLHandler check below shows.
		SQLHandler.server = "db.example";
		Main.main(new String[0]);
		// && stops at the first false term, so veiculo is not called before Main.velvoRia exists.
		LogDeTeste.esperar(() -> Main.velvoRia != null && veiculo("Caminhão 01").hora != null
				&& veiculo("Van 02").hora != null && veiculo("Carro 03").rpm != 0);

		Veiculo caminhao = veiculo("Caminhão 01");
		assertEquals("-23.5503", caminhao.latitude);
		assertEquals("-46.63205", caminhao.longitude);
		assertEquals(14, caminhao.velocidadeGPS);
		// 1291896010 s is 43210 s past a whole number of days, shown as 12:00:10.
		assertEquals("12:00:10", caminhao.hora);
		// Pin positions hold latitude in x and longitude in y.
		assertEquals(-23.5503, caminhao.pino.LLs.get(0).getX());
		assertEquals(-46.63205, caminhao.pino.LLs.get(0).getY());
		assertTrue(Main.velvoRia.mapa.getSprites().contains(caminhao.pino));
		assertEquals(3, Main.velvoRia.mapa.getSprites().size());

		Veiculo van = veiculo("Van 02");
		assertEquals("-22.90721", van.latitude);
		assertEquals("12:00:05", van.hora);
		assertEquals(-43.17291, van.pino.LLs.get(0).getY());

		Veiculo carro = veiculo("Carro 03");
		assertEquals("velvo", senha[0]);
		// Order: rpm, speed, load, coolant temperature, throttle, barometric pressure, ambient air
		// temperature, ethanol; percentages are written as a byte times 100 / 255 and compared
		// within 1e-9.
		assertArrayEquals(new double[] {1000, 60, 128 * 100 / 255.0, 50, 64 * 100 / 255.0, 101, 30, 26 * 100 / 255.0},
				new double[] {carro.rpm, carro.speed, carro.load, carro.engcooltemp, carro.throttleposition,
						carro.barometricpressure, carro.ambientairtemperature, carro.ethanolfuel}, 1e-9);

		assertEquals(Arrays.asList("localhost", "gts1", "root", ""),
				Arrays.asList(SQLHandler.server, SQLHandler.database, SQLHandler.login, SQLHandler.password));

		// Tree rows are read and selected on the Swing thread; selecting Carro 03 triggers the
		// highlight checked below.
		SwingUtilities.invokeAndWait(() -> {
			JTree arvore = Main.velvoRia.arvore;
			for(int i = 0; i < arvore.getRowCount(); i++)
			{
				if(arvore.getPathForRow(i).getLastPathComponent().toString().equals("Carro 03"))
				{
					arvore.setSelectionRow(i);
				}
			}
		});
		assertEquals(Global.DEFAULT_PIN_HIGHLIGHT_SCALE, carro.pino.scale);
		assertEquals(Global.DEFAULT_PIN_SCALE, van.pino.scale);
		// The selected pin is moved to the end of the sprite list, above the other two.
		assertEquals(carro.pino, Main.velvoRia.mapa.getSprites().get(2));
		assertTrue(Main.velvoRia.detalhes.getText().contains("Placa: GHI-9012"));
		assertTrue(Main.velvoRia.detalhes.getText().contains("RPM: 1000.0"));

		// The Van 02 feed closes after its two lines, so this message is sure to come.
		LogDeTeste.esperar(() -> LogDeTeste.texto().contains("GPS de Van 02: conexão encerrada."));
		String log = LogDeTeste.texto();
		assertTrue(log.contains("GPS de Caminhão 01: linha inválida ignorada: GPSD,O=?"));
		assertTrue(log.contains("OBD de Carro 03: código de falha 0420"));
	}

	@Test
	void leOsDoisFormatosDeGPS()
	{
		// Output order is time, latitude, longitude, altitude, track, speed; format 1 keeps the
		// Unix time, and format 2 gives seconds since midnight: 12 × 3600 + 5 = 43205.
		assertArrayEquals(new double[] {1291896010.0, -23.5503, -46.63205, 761.2, 85.0, 14.0}, GPSReader.GPSRead(GPS1, 6, 1));
		assertArrayEquals(new double[] {43205.0, -22.90721, -43.17291, 11.4, 182.0, 8.9}, GPSReader.GPSRead(GPS2, 6, 2));
		// A line without a report gives -1 in every field.
		assertArrayEquals(new double[] {-1, -1, -1, -1, -1, -1}, GPSReader.GPSRead("GPSD,O=?", 6, 1));
	}

	@Test
	void leOsValoresOBDEOsCodigosDeFalha()
	{
		// Ten entries: eight values, then the two fault codes as integers.
		ArrayList valores = OBDReader.OBDRead(OBD);
		assertEquals(10, valores.size());
		assertEquals(1000.0, valores.get(0));
		assertEquals(30.0, valores.get(6));
		assertEquals(Arrays.asList(0x0133, 0x0420), valores.subList(8, 10));
		// A line that is not an OBD response, such as the adapter banner, gives null.
		assertNull(OBDReader.OBDRead("ELM327 v1.5"));
	}

	@Test
	void carregaODominioDoXML()
	{
		// Read from the working directory and passed as a file URI.
		Dominio dominio = ParseXML.parseFromXML(new File("velvoRia.xml").toURI().toString());
		Database banco = dominio.database;
		assertEquals(Arrays.asList("localhost", "gts1", "root", ""), Arrays.asList(banco.host, banco.table, banco.user, banco.password));
		assertEquals(1, dominio.empresas.size());
		ArrayList <Departamento> departamentos = dominio.empresas.get(0).departamentos;
		assertEquals(Arrays.asList("Entregas", "Diretoria"), Arrays.asList(departamentos.get(0).nome, departamentos.get(1).nome));
		Veiculo caminhao = departamentos.get(0).veiculos.get(0);
		assertEquals(2, departamentos.get(0).veiculos.size());
		assertEquals(Arrays.asList("Caminhão 01", "2947", "1"), Arrays.asList(caminhao.nome, caminhao.gps.port, caminhao.gps.parameters));
		assertEquals("1", caminhao.videomonclients.get(0).connection.number);
		assertEquals("5000", caminhao.videomonclients.get(0).connection.port);
		OBDConnection obd = departamentos.get(1).veiculos.get(0).obd.connection;
		assertEquals(Arrays.asList("localhost", "35000", "velvo"), Arrays.asList(obd.host, obd.port, obd.getPassword()));
	}
}

/*
 * Builds the main window: it parses velvoRia.xml into a domain tree of companies, departments and
 * vehicles, copies the database settings into the static SQLHandler fields, and places one map pin
 * per vehicle. For every vehicle with a GPS or OBD address, a background thread reads text lines
 * over TCP. lerGPS and lerOBD parse each line on that thread and then hand the field updates, pin
 * redraw and detail refresh to the Swing event thread. The veiculos list, filled while the tree is
 * built, and the current selection are the state shared by the tree listener, the readers and the
 * detail panel.
 */
package velvoRia;

import java.awt.BorderLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jdic.web.BrMap;

import velvoRia.historico.SQLHandler;
import velvoRia.logger.Logger;

/**
 * Janela principal: o domínio de velvoRia.xml, os veículos no mapa e seus dados GPS e OBD em tempo real.
 */
public class VelvoRia extends JFrame
{
	static final String COR_PINO = "3366FF";
	static final int ZOOM_INICIAL = 10;
	static final DateTimeFormatter FORMATO_HORA = DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneOffset.UTC); // hora GPS é UTC

	Dominio dominio;
	ArrayList <Veiculo> veiculos = new ArrayList <Veiculo>();
	Veiculo selecionado;
	BrMap mapa = new BrMap();
	JTree arvore;
	JTextArea detalhes = new JTextArea();

	public VelvoRia()
	{
		setTitle("velvoRia");
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		// A null result leaves an empty tree and no vehicles; the database block is optional and
		// is copied only when present.
		dominio = ParseXML.parseFromXML(new File("velvoRia.xml").toURI().toString());
		if(dominio != null && dominio.database != null)
		{
			// o histórico lê o banco de dados configurado
			SQLHandler.server = dominio.database.host;
			SQLHandler.database = dominio.database.table;
			SQLHandler.login = dominio.database.user;
			SQLHandler.password = dominio.database.password;
		}

		arvore = new JTree(montarArvore());
		// getRowCount grows as rows expand, so walking forward also opens the children just
		// revealed and the whole tree ends up expanded.
		for(int i = 0; i < arvore.getRowCount(); i++)
		{
			arvore.expandRow(i);
		}
		arvore.addTreeSelectionListener(e -> {
			DefaultMutableTreeNode no = (DefaultMutableTreeNode)arvore.getLastSelectedPathComponent();
			// Only vehicle nodes react; clicking the domain, a company or a department changes
			// nothing.
			if(no != null && no.getUserObject() instanceof Veiculo)
			{
				selecionar((Veiculo)no.getUserObject());
			}
		});
		detalhes.setEditable(false);

		JButton historico = new JButton("Histórico");
		historico.addActionListener(e -> Main.historico.setVisible(true));
		JButton logger = new JButton("Logger");
		logger.addActionListener(e -> Main.logger.setVisible(true));
		JPanel botoes = new JPanel();
		botoes.add(historico);
		botoes.add(logger);

		JSplitPane esquerda = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(arvore), new JScrollPane(detalhes));
		esquerda.setDividerLocation(250);
		add(botoes, BorderLayout.NORTH);
		JSplitPane centro = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, esquerda, mapa);
		centro.setDividerLocation(260);
		add(centro, BorderLayout.CENTER);
		setSize(1000, 700);

		mapa.setZoomLevel(ZOOM_INICIAL);
		// This runs after montarArvore has filled veiculos, and each pin is created before its
		// reader threads start, since their callbacks use v.pino.
		for(Veiculo v : veiculos)
		{
			v.pino = novoPino(v);
			if(v.gps != null && v.gps.host != null && v.gps.port != null)
			{
				// Each device gets its own thread; a missing host or port simply skips that
				// device, and only the OBD connection sends a password.
				new Thread(() -> ler("GPS", v, v.gps.host, v.gps.port, null, linha -> lerGPS(v, linha))).start();
			}
			OBDConnection c = v.obd == null ? null : v.obd.connection;
			if(c != null && c.host != null && c.port != null)
			{
				new Thread(() -> ler("OBD", v, c.host, c.port, c.getPassword(), linha -> lerOBD(v, linha))).start();
			}
		}
		if(!veiculos.isEmpty())
		{
			// Centers the map on the first vehicle's configured position, where a missing
			// coordinate counts as 0.
			mapa.setViewCenter(numero(veiculos.get(0).latitude) + "," + numero(veiculos.get(0).longitude));
		}
	}

	/* Dominio -> Empresa -> Departamento -> Veiculo, cada nó mostrado pelo nome */
	DefaultMutableTreeNode montarArvore()
	{
		if(dominio == null)
		{
			return new DefaultMutableTreeNode();
		}
		DefaultMutableTreeNode raiz = no(dominio, dominio.id);
		for(Empresa empresa : lista(dominio.empresas))
		{
			DefaultMutableTreeNode noEmpresa = no(empresa, empresa.nome);
			raiz.add(noEmpresa);
			for(Departamento departamento : lista(empresa.departamentos))
			{
				DefaultMutableTreeNode noDepartamento = no(departamento, departamento.nome);
				noEmpresa.add(noDepartamento);
				for(Veiculo v : lista(departamento.veiculos))
				{
					noDepartamento.add(no(v, v.nome));
					veiculos.add(v);
				}
			}
		}
		return raiz;
	}

	static DefaultMutableTreeNode no(Object objeto, String nome)
	{
		// toString is overridden so the tree shows the name while the user object stays the domain
		// object that the selection listener casts.
		return new DefaultMutableTreeNode(objeto)
		{
			public String toString()
			{
				return nome;
			}
		};
	}

	static <T> List <T> lista(List <T> l)
	{
		return l == null ? Collections.<T>emptyList() : l;
	}

	static double numero(String s)
	{
		// A null coordinate gives 0; a non-numeric one throws NumberFormatException.
		return s == null ? 0 : Double.parseDouble(s);
	}

	/* o pino do veículo selecionado fica em destaque */
	double escala(Veiculo v)
	{
		return v == selecionado ? Global.DEFAULT_PIN_HIGHLIGHT_SCALE : Global.DEFAULT_PIN_SCALE;
	}

	MapPin novoPino(Veiculo v)
	{
		MapPin pino = new MapPin(numero(v.latitude), numero(v.longitude), escala(v), Global.DEFAULT_PIN_ROTATION, COR_PINO,
				Global.DEFAULT_PIN_TEXT_SIZE, Global.DEFAULT_PIN_TEXT_STYLE, v.nome);
		pino.add(mapa);
		return pino;
	}

	void selecionar(Veiculo v)
	{
		selecionado = v;
		// Every pin is rescaled, so the previously selected vehicle falls back to the default
		// scale.
		for(Veiculo outro : veiculos)
		{
			outro.pino.setPinScale(escala(outro));
		}
		v.pino.showOnTop(mapa);
		mapa.setViewCenter(numero(v.latitude) + "," + numero(v.longitude));
		mostrarDetalhes();
	}

	void mostrarDetalhes()
	{
		// Assumes a vehicle is selected; it is reached only from selecionar, or from atualizar
		// when v is the selection.
		Veiculo v = selecionado;
		detalhes.setText("Nome: " + v.getNome() + "\nPlaca: " + v.getPlaca() + "\nMarca: " + v.getMarca()
				+ "\nModelo: " + v.getModelo() + "\nAno: " + v.getAno() + "\nHora (UTC): " + v.getHora()
				+ "\nLatitude: " + v.getLatitude() + "\nLongitude: " + v.getLongitude() + "\nAltitude: " + v.getAltitude()
				+ "\nVelocidade GPS: " + v.getVelocidadeGPS() + "\nDireção: " + v.getDirecao()
				+ "\n\nRPM: " + v.rpm + "\nVelocidade OBD: " + v.speed + "\nCarga do motor: " + v.load
				+ "\nTemperatura do motor: " + v.engcooltemp + "\nAcelerador: " + v.throttleposition
				+ "\nPressão barométrica: " + v.barometricpressure + "\nTemperatura do ar: " + v.ambientairtemperature
				+ "\nEtanol: " + v.ethanolfuel);
	}

	/* lê as linhas de um dispositivo (GPS ou OBD) por TCP, em segundo plano */
	void ler(String dispositivo, Veiculo v, String host, String port, String senha, Consumer <String> tratarLinha)
	{
		try(Socket socket = new Socket(host, Integer.parseInt(port));
			BufferedReader entrada = new BufferedReader(new InputStreamReader(socket.getInputStream())))
		{
			// The password goes out as one line, flushed at once, before any reading starts.
			if(senha != null && !senha.isEmpty())
			{
				new PrintWriter(socket.getOutputStream(), true).println(senha);
			}
			String linha;
			// Reads until the device closes the stream; an exception from the connection, the port
			// number or the line handler ends the loop and is logged, with no reconnect.
			while((linha = entrada.readLine()) != null)
			{
				tratarLinha.accept(linha);
			}
			log(dispositivo + " de " + v.nome + ": conexão encerrada.", true);
		}
		catch(Exception e)
		{
			log(dispositivo + " de " + v.nome + ": " + e, true);
		}
	}

	void lerGPS(Veiculo v, String linha)
	{
		// parameters is parsed as an integer on every line, and a blank or non-numeric value ends
		// the reader thread.
		double[] d = GPSReader.GPSRead(linha, 6, Integer.parseInt(v.gps.parameters.trim()));
		// A result made up entirely of -1 marks a line that could not be parsed.
		if(Arrays.stream(d).allMatch(x -> x == -1))
		{
			log("GPS de " + v.nome + ": linha inválida ignorada: " + linha, true);
			return;
		}
		// Parsing runs on the reader thread; vehicle fields and the map are changed only on the
		// event thread.
		SwingUtilities.invokeLater(() -> {
			v.latitude = String.valueOf(d[1]);
			v.longitude = String.valueOf(d[2]);
			v.altitude = String.valueOf(d[3]);
			v.direcao = String.valueOf(d[4]);
			// Rounded to the nearest integer, so 12.6 becomes 13.
			v.velocidadeGPS = (int)Math.round(d[5]);
			// d[0] is taken as epoch seconds: 3600.5 gives 3600500 ms and shows 01:00:00.
			v.hora = FORMATO_HORA.format(Instant.ofEpochMilli((long)(d[0] * 1000)));
			// o pino vai para a nova posição
			v.pino.remove(mapa);
			// The pin is rebuilt rather than moved, so the new one takes the current scale, and
			// the selected pin is then raised again so it stays on top.
			v.pino = novoPino(v);
			if(selecionado != null)
			{
				selecionado.pino.showOnTop(mapa);
			}
			atualizar(v);
		});
	}

	void lerOBD(Veiculo v, String linha)
	{
		ArrayList r = OBDReader.OBDRead(linha);
		// At least eight values are needed: indexes 0 to 7 fill the gauges, and anything beyond
		// them is a fault code.
		if(r == null || r.size() < 8)
		{
			return; // não é uma leitura OBD
		}
		SwingUtilities.invokeLater(() -> {
			v.rpm = (Double)r.get(0);
			v.speed = (Double)r.get(1);
			v.load = (Double)r.get(2);
			v.engcooltemp = (Double)r.get(3);
			v.throttleposition = (Double)r.get(4);
			v.barometricpressure = (Double)r.get(5);
			v.ambientairtemperature = (Double)r.get(6);
			v.ethanolfuel = (Double)r.get(7);
			for(int i = 8; i < r.size(); i++)
			{
				// Each code is printed as four upper-case hex digits, so 769 appears as 0301.
				Logger.append("OBD de " + v.nome + ": código de falha " + String.format("%04X", r.get(i)));
			}
			atualizar(v);
		});
	}

	void atualizar(Veiculo v)
	{
		if(v == selecionado)
		{
			mostrarDetalhes();
		}
		// The map repaints on every update, whether or not the vehicle is selected.
		mapa.repaint();
	}

	static void log(String texto, boolean erro)
	{
		// Goes through invokeLater so reader threads never touch the logger directly.
		SwingUtilities.invokeLater(() -> Logger.append(texto, erro));
	}
}

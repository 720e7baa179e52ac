/*
 * Data holder for one vehicle as read by ParseXML. It holds identification, GPS and OBD connection
 * settings, a map pin, the latest position and status values as strings, decoded OBD readings as
 * doubles, and a list of video clients. The getters return fields unchanged; the OBD doubles, the
 * connections, the pin and the client list have no getters.
 */
package velvoRia;

import java.util.ArrayList;

public class Veiculo
{
	/**
	 * Read from the id attribute of the <veiculo> element, as set up in ParseXML.
	 */
	String id;
	String nome;
	String placa;
	String renavan;
	String tipo;
	String marca;
	String modelo;
	String ano;
	public GPS gps;
        public OBD obd;
	public MapPin pino;
	String altitude;
	String latitude;
	String longitude;
    	String nosatelites;
	String epv;
	String eph;
	/**
	 * Separate from the String field velocidade; each has its own getter.
	 */
	public int velocidadeGPS;
	String data;
	String hora;
	String direcao;
        
        /* dados OBD do veiculo */
        double rpm;        
        /**
         * These eight match, in order, the values that OBDReader's decoders produce from an R
         * record.
         */
        double speed;
        double load;
        double engcooltemp;
        double throttleposition;
        double  barometricpressure;
        double  ambientairtemperature;
        double ethanolfuel;
        
    	String mensagens;
	String temperatura;
	String sirene;
	String bau;
	String porta;
	String botpanico;
	String ontime;
	String offtime;
	String cuttime;
	String bateria;
	String lowbattery;
	String politicaveicular;
	String ignicao;
	String dataIgnicao;
	String odometria;
	
	public int situacao;
	
	String logradouro;
	String cidade;
	String velocidade;
	/**
	 * An implicit collection in ParseXML: each <videomon-client> element directly inside <veiculo>
	 * becomes one item, with no wrapping list element.
	 */
	ArrayList <VideoMonClient> videomonclients;
        
//getters
        public String getID() {return id;}
        public String getNome() {return nome;}	    
        public String getPlaca() {return placa;}
        public String getRenavan() {return renavan;}
	public String getTipo() {return tipo;}
	public String getMarca() {return marca;}
	public String getModelo() {return modelo;}
	public String getAno() {return ano;}
	public String getData() {return data;}
	public String getHora() {return hora;}
	
	public int getSituacao() {return situacao;}
	
	public String getLogradouro() {return logradouro;}
	public String getCidade() {return cidade;}
	public String getVelocidade() {return velocidade;}
	public String getDirecao() {return direcao;}
	public String getOdometria() {return odometria;}
        public int getVelocidadeGPS() {return velocidadeGPS;}
	public String getAltitude() {return altitude;}
	public String getLatitude() {return latitude;}
	public String getLongitude() {return longitude;}
	public String getEPV() {return epv;}
	public String getEPH() {return eph;}
	public String getNoSatelites() {return nosatelites;}
	
    	public String getMensagens() {return mensagens;}
	public String getTemperatura() {return temperatura;}
	public String getBotPanico() {return botpanico;}
	public String getSirene() {return sirene;}
	public String getBau() {return bau;}
	public String getPorta() {return porta;}
	public String getOnTime() {return ontime;}
	public String getOffTime() {return offtime;}
	public String getCutTime() {return cuttime;}
	public String getBateria() {return bateria;}
	public String getLowBattery() {return lowbattery;}
	public String getIgnicao() {return ignicao;}
	public String getPoliticaVeicular() {return politicaveicular;}
	public String getDataIgnicao() {return dataIgnicao;}
	
}

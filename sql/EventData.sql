-- Tabela de leituras lida pelo histórico (no estilo do OpenGTS): timestamp em segundos Unix
CREATE TABLE IF NOT EXISTS EventData (
  deviceID  VARCHAR(32) NOT NULL,
  timestamp INT UNSIGNED NOT NULL,
  latitude  DOUBLE NOT NULL,
  longitude DOUBLE NOT NULL,
  PRIMARY KEY (deviceID, timestamp)
);

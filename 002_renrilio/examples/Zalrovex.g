TITLE
  Cola Simple
Una cola con un servidor: los clientes llegan cada EXPO(4) minutos,
la taquilla los atiende en EXPO(3.8) minutos y salen.
NETWORK
Cliente (I) {
  ACT(EXPO(4));
  SENDTO(Taquilla);
}
Taquilla (R) {
  STAY(EXPO(3.8));
  RELEASE SENDTO(Salida);
}
Salida (E);
INIT
TSIM = 480;
ACT(Cliente, 0);
DECL
STATISTICS ALLNODES;
END.

TITLE
Planta de mezclado
Las piezas llegan a un puesto de trabajo, que pasa a dos plazas a los 20 minutos;
el control lo lleva a tres a los 40. Cada 10 minutos el control crea una pieza
urgente para el puesto y otra para el deposito, que las reune de a dos y de a
tres. El tanque se llena a ritmo constante y su medida lo sigue con un retardo
de tercer orden de 2 minutos.
NETWORK
Llegadas (I) {
  ACT(EXPO(1));
  urgente = 0;
  SENDTO(Puesto);
}
Puesto (R) {
  IF (TIME >= 20 && CAP(Puesto) < 2) CAP(2);
  STAY(EXPO(1.5));
  RELEASE SENDTO(Salida);
}
Tanque (C) {
  nivel' = 1;
  RETARD(3, medida, 2, nivel);
  DT(0.05);
}
Control (A) {
  ACT(10);
  IF (TIME >= 40) CAP(Puesto, 3);
  EABS(Tanque, 0.01);
  capacidad = CAP(Puesto);
  paso = DT(Tanque);
  retraso = nivel - medida;
  azar = RAND(1) + RAND(1, 2.0);
  IF (azar < 3) sorteos++;
  CREATE(Llegadas) SENDTO(Deposito[1]);
  guardadas = LL(Deposito{1});
  CREATE(Llegadas) {
    urgente = 1;
    SENDTO(Puesto);
  }
}
Deposito [2] (G) {
  SYNCHRONIZE(2, TRUE) pares++;
  SYNCHRONIZE(3, TRUE) ternas++;
}
Salida (E) {
  salidas++;
  IF (urgente == 1) urgentes++;
}
INIT
TSIM = 60;
DT(Tanque, 0.1);
EABS(Tanque, 0.001);
ACT(Llegadas, 0);
ACT(Tanque, 0);
ACT(Control, 10);
DECL
MESSAGES Llegadas(int urgente);
int salidas, urgentes;
double capacidad, paso, azar, retraso;
int sorteos, guardadas, pares, ternas;
STATISTICS ALLNODES, salidas, urgentes, sorteos, guardadas, pares, ternas, capacidad, paso, retraso;
END.

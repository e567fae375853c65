TITLE
Banco con dos cajas
Los clientes llegan al banco con un ritmo que cambia durante el dia, eligen la
caja con menos cola, hacen de una a tres operaciones y salen. La salida suma los
montos y registra el tiempo de cada cliente en el banco.
NETWORK
Llegada (I) {
  ACT(EXPO(tll / ritmo(TIME)));
  tipo = operaciones();
  monto = UNIF(10.0, 100.0) * factor(tipo);
  USE = 1;
  IF (tipo == 3) SENDTO(Caja[0], FIRST);
  ELSE IF (LL(Caja[0].EL) <= LL(Caja[1].EL)) SENDTO(Caja[0]);
  ELSE SENDTO(Caja[1], LAST);
}
Caja [2] (R) {
  STAY(demora(tipo) + EXPO(tser), servicio);
  RELEASE {
    porCaja[INO]++;
    SENDTO(Salida);
  }
}
Salida (E) {
  espera = TIME - GT;
  total = total + monto;
  atendidos++;
  registrar(tipo);
  HISTOGRAM("Tiempo en el banco", 10, espera, "espera");
  IF (NUMBER == 0 && NAME != "") ultimo = TIME + USE + ET + XT;
  IF (TIME > TSIM - 5) OUTDATA("banco.dat", "%f %d\n", total, atendidos);
}
DECL
MESSAGES Llegada(int tipo, double monto);
double tll, tser;
int atendidos;
double total, espera, ultimo;
int porTipo[4], porCaja[2];
int freq operaciones() = (1, 0.5) (2, 0.3) (3, 0.2)
double disc demora(int) = (1, 1.0) (2, 2.0) (3, 3.5)
stair ritmo() = (0, 1) (40, 2) (70, 1)
double factor(int t) {
  RETURN 1 + t / 10.0;
}
registrar(int t) {
  porTipo[t]++;
}
STATISTICS ALLNODES, atendidos;
INIT
TSIM = 100;
ACT(Llegada, 0);
Caja[0] = 1;
PARAM(tll, 4.0, "tiempo medio entre llegadas");
PARAM(tser, {3.0, 3.5}, "tiempo medio de servicio");
OUTHEADER("banco.dat", "%s\n", "total atendidos");
END.

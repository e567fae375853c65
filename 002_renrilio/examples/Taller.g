TITLE
Taller de montaje
Llegan piezas de dos clases a un almacen. La prensa toma las piezas de a una
(las urgentes interrumpen a las normales), la montadora une dos piezas de la
misma clase, la inspeccion copia las piezas pesadas para el control de calidad
y el desarme separa los conjuntos antes de la salida. Un supervisor retira cada
diez minutos la ultima pieza del almacen si la cola es larga.
NETWORK
Piezas (I) {
  ACT(EXPO(tllegada));
  clase = IUNIF(1, 2);
  peso = GAUSS(5, 1);
  urgente = 0;
  IF (BER(0.1)) urgente = 1;
  estado = Nueva;
  SENDTO(Almacen);
}
Almacen (G) {
  RECEIVE recibidas++;
  IF (BLOCKED(Prensa)) STOPSCAN;
  IF (FREE(Prensa) > 0) SENDTO(Prensa);
}
Prensa (R) {
  PREEMPTION(urgente > O.urgente) interrumpidas++;
  STAY(TRIA(1, 2, 4));
  RELEASE {
    prensadas++;
    SENDTO(Montadora);
  }
}
Montadora (R) {
  ASSEMBLE(FIRST, 2, EQUFIELD(clase)) {
    peso = peso + O.peso;
  }
  STAY(UNIF(2, 3));
  RELEASE SENDTO(Inspeccion);
}
Inspeccion (G) {
  IF (peso > limite) {
    COPYMESS(2) {
      peso = peso + ICOPY;
      SENDTO(Control);
    }
  }
  SENDTO(Desarme);
}
Desarme (G) {
  DISASSEMBLE IF (O.clase == clase) SENDTO(Salida);
  SENDTO(Salida);
}
Control (E) {
  SCAN(EL) IF (O.peso > limite) pesadas++;
}
Supervisor (A) {
  ACT(10);
  IF (LL(Almacen.EL) > 5) EXTR(Almacen.EL, LAST) {
    retiradas++;
    SENDTO(Salida);
  }
  ORDER(Almacen.EL, FIFO);
}
Salida (E) {
  salidas++;
  estado = Terminada;
  SWITCH (estado) {
    CASE Nueva: nuevas++; BREAK;
    CASE Terminada: terminadas++; BREAK;
  }
  IF (salidas >= 500) ENDSIMUL;
}
INIT
TSIM = 200;
ACT(Piezas, 0);
ACT(Supervisor, 10);
Prensa = 1;
Montadora = 2;
PARAM(tllegada, 3.0, "tiempo medio entre llegadas");
PARAM(limite, {9.0, 10.0, 11.0}, "peso limite");
DECL
TYPE Estado (Nueva, Terminada);
MESSAGES Piezas(int clase, double peso, int urgente, Estado estado);
double tllegada, limite;
int recibidas, prensadas, interrumpidas, pesadas, retiradas, salidas, nuevas, terminadas;
STATISTICS ALLNODES, prensadas, salidas;
END.

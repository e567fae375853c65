TITLE
Tanque con control de nivel
El nivel de un tanque sube con el caudal de entrada y baja con la salida, que
depende del nivel segun una poligonal. Un controlador mide el nivel (con un
retardo de primer orden) cada minuto y abre o cierra la valvula de entrada.
DECL
double caudal = 2;
double area = 4;
int abierta = 1;
int cierres;
polyg salida() = (0, 0) (5, 1.5) (10, 2.5) (20, 3)
STATISTICS ALLNODES, cierres;
NETWORK
Tanque (C) {
  nivel' = (caudal * abierta - salida(nivel)) / area;
  RETARD(1, medida, 0.5, nivel);
  METHOD(RKF);
  EABS(0.001);
}
Control (A) {
  ACT(1);
  IF (medida > 12 && abierta == 1) {
    abierta = 0;
    cierres++;
  }
  IF (medida < 8) abierta = 1;
  IF (TIME >= 30) METHOD(Tanque, EULER);
  GRAPH("Nivel", nivel, "nivel", medida, "medida");
  FILE("tanque.dat", "%f %f\n", TIME, nivel);
}
INIT
TSIM = 60;
nivel = 10;
DT(Tanque, 0.1);
ACT(Tanque, 0);
ACT(Control, 0);
END.

TITLE
Todo
Cada forma del lenguaje que los ejemplos no usan.
NETWORK
Fuente (I) {
  ACT(1);
  SENDTO(Cola, Otra);
  USE = 2;
}
Fuente2 (I) {
  ACT(2);
  SENDTO(Cola);
}
Cola (G) {
  RECEIVE {}
  DOEVENT n++;
  STATE n++;
  IF (n > 100) BEGINSCAN;
  SYNCHRONIZE(2, O.a == a) SENDTO(Recurso);
  EXTR(EL, FIRST) SENDTO(Recurso);
  EXTR(EL, 1) SENDTO(Recurso);
  ORDER(EL, ASCEND, a);
  ORDER(EL, DESCEN, a);
  SCAN(EL) O.a = O.NUMBER;
  CREATE(Fuente) n++;
}
Recurso (R) {
  ASSEMBLE(ELIM, TRUE) n++;
  ASSEMBLE(NEW, 2, TRUE) n++;
  STAY(1);
  NOTFREE;
  CAP(2);
  DT(0.5);
  RELEASE SENDTO(Otra);
}
Otra (E) {
  REL(Recurso, O.a > 0) SENDTO(Otra);
  BLOCK(Recurso);
  DEBLOCK(Recurso);
  DEACT(Fuente, 5);
  CLRSTAT;
  STAT;
  TRACE;
  NOTRACE;
  PAUSE;
  TIME = 3;
  model.n = USAGE(Recurso) + CAP(Recurso) + DT(Cont1);
  b = EXTREL || EQFIELD(a) || b;
  c = RED;
  FILE("f.txt", "%d\n", LL(lista));
  WRITE("%f %f\n", RAND(1), RAND(1, 2.0));
  n = LL(Cola{1});
}
Cont1 (C) {
  y' = -y;
  METHOD(RK4);
  EABS(Cont1, 0.1);
  SOLVE(Cont1);
  CAP(Recurso, 3);
}
INIT
TSIM = 10;
PATH = "dir";
PARAM(n, [1, 2, 5], "n");
PARAM(x, [0.0 / 3 / 1.0], "x");
PARAM(k, [0 : 1 : 3], "k");
PARAM(curva, (0, 0) (1, -2), "curva");
PARAM(curva, (n, 1) (1, n) (n, n), "curva");
v = -5;
{}
DECL
MESSAGES Fuente(int a), Fuente2(double d);
TYPE Dia (1 + 1, Lunes, 2);
int n, k, v, m[2][3];
double x;
double[] w = {1, 2};
double[][] u = {{1, 2}, {3, 4}};
int t[2] = {1, 2};
boolean b;
Color c;
Dia[] dias;
List lista;
polyg curva()
sumar(double[] xs, int ys[]) {
  FOR (int i = 0; i < 2; i++) m[i][1] = i;
}
hola() {}
END.

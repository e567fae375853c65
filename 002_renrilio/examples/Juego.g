TITLE
Juego de dados
Un jugador lanza dos dados cada minuto. Con 7 u 11 gana, con 2, 3 o 12 pierde y
con otra suma sigue. Al final un informe calcula medias, extremos y funciones de
las sumas, y muestra valores de cada generador aleatorio.
NETWORK
Jugador (A) {
  ACT(1);
  d1 = IUNIF(1, 6);
  d2 = IUNIF(1, 6, 2);
  suma = d1 + d2;
  caras[suma]++;
  tiradas++;
  SWITCH (suma) {
    CASE 7: estado = Gana; BREAK;
    CASE 11: estado = Gana; BREAK;
    CASE 2: estado = Pierde; BREAK;
    CASE 3: estado = Pierde; BREAK;
    CASE 12: estado = Pierde; BREAK;
    DEFAULT: estado = Sigue;
  }
  SWITCH (estado) {
    CASE Gana: ganadas++; BREAK;
    CASE Pierde: perdidas++; BREAK;
    DEFAULT: BREAK;
  }
  IF (!(tiradas < NMAX)) DEACT(Jugador);
}
Informe (A) {
  media = 0;
  FOR (int i = 2; i <= 12; i++) media = media + i * caras[i];
  media = media / MAX(tiradas, 1);
  j = 12;
  WHILE (j > 2 && caras[j] == 0) j--;
  k = 2;
  DO k++; WHILE (k < 12 && caras[k] == 0)
  maxima = j;
  minima = k - 1;
  x = ABS(-2.5) + SQRT(16) + POW(2, 3);
  r = ROUND(2.6) + CEIL(1.2) + FLOOR(1.8);
  x = x + EXP(0) + LOG(1) + LOG10(100) + SIN(0) + COS(0) + TAN(0);
  x = x + ASIN(0) + ACOS(1) + ATAN(0) + SINH(0) + COSH(0) + TANH(0);
  x = x + MAX(1, 2, 3) + MIN(4.5, 2) + MAXIMO(1.0, 2.0) + PI - MAXREAL / MAXREAL;
  y = BETA(2, 3) + BETA(2, 3, 1) + BIN(10, 0.3) + BIN(10, 0.3, 1) + ERLG(2, 3);
  y = y + ERLG(2, 3, 1) + EXPO(1) + EXPO(1, 2) + GAMMA(2, 1) + GAMMA(2, 1, 1);
  y = y + GAUSS(0, 1) + GAUSS(0, 1, 1) + LOGNORM(0, 1) + LOGNORM(0, 1, 1);
  y = y + NORM(1, 0) + NORM(1, 0, 1) + POISSON(3) + POISSON(3, 1) + RND(5);
  y = y + TRIA(1, 2, 3) + TRIA(1, 2, 3, 1) + UNIF(0, 1) + UNIF(0, 1, 1);
  y = y + IUNIF(1, 6) + IUNIF(1, 6, 1) + WEIBULL(1, 2) + WEIBULL(1, 2, 1);
  b = BER(0.5) || BER(0.5, 1) || abierto;
  IF (b) c = 'S'; ELSE c = 'N';
  semilla = SEED(1) + RN(1);
  WRITE("media %f, suma maxima %d, minima %d\n", media, maxima, minima);
  WRITE("ganadas %d, perdidas %d de %d\n", ganadas, perdidas, tiradas);
  WRITE("x %f\n", x + cero() - (+1 - 1));
}
INIT
TSIM = 100;
RN(1) = 2;
SEED(1) = 12345;
ACT(Jugador, 0);
ACT(Informe, 99.5);
DECL
TYPE Resultado (Gana, Pierde, Sigue);
Resultado estado;
CONST int NMAX = 90;
PUBLIC int d1, d2, suma, tiradas;
PRIVATE int ganadas, perdidas;
int caras[13];
int j, k, maxima, minima, semilla;
long r;
double media, x, y;
boolean b;
boolean abierto = FALSE;
char c;
double MAXIMO(double a, double b) {
  IF (a > b) RETURN a;
  RETURN b;
}
double cero() {
  RETURN 0;
}
STATISTICS ALLNODES, tiradas, ganadas;
END.

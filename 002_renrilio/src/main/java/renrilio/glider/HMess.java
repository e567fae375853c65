package renrilio.glider;

/**
 * Campo de actualizacion de las estadisticas relacionadas con cada nodo y que se 
 * almacenan, para su posterior simulacion, en una lista. 
 * 
 * @see renrilio.glider.Node
 * @see renrilio.glider.Hoja
 * @see renrilio.glider.HMess
 * @see renrilio.glider.Message
 */
final class HMess {

    /** Nodo de simulacion */
    Node   node;

    /** Contador del numero de simulaciones */
    int    ne;

    /** Longitud de la cola */
    int    nl;

    /** Maxima longitud de la cola */
    int    maxl;

    /** Contador del numero de estimaciones de los tiempos */
    double nt;

    /** Maximo tiempo de estancia en la cola */
    double maxt;

    /** Sumatorio del tamanyo de la cola */
    double suml;

    /** Sumatorio cuadratico del tamanyo de la cola */
    double sumll;

    /** Sumatorio del tiempo pasado en la cola */
    double sumt;
    
    /** Sumatorio cuadratico del tiempo pasado en la cola */
    double sumtt;
    
    /** Notificacion de simulacion de estadisticas */
    double st;

    /** Ultima insercion en la cola */
    double te;

    /** Ultima estimacion del tiempo de estancia en la cola */
    double tm;

    /** Ultima extraccion de la cola */
    double tf;

    /** Ultima variable de ordenacion */
    String orderField;

    /**
     * Inicializa el campo de actualizacion.
     * 
     * @param n 		Nodo de simulacion 
     * 
     * @see #node
     */
    HMess(Node n) {
        this(null, n);
    }

    /**
     * Inicializa el campo de actualizacion.
     * 
     * @param vo 	Variable de ordenacion de los mensajes
     * @param n 	Nodo de simulacion 
     * 
     * @see #node
     */
    HMess(String vo, Node n) {
        node = n;
        orderField = vo;
        if (node != null) {
            // The last insertion and estimate times start at the model's current time; with no
            // node they stay 0.
            te = tm = node.model.getTime();
        }
    }

    /**
     * Restaura los estadisticos del nodo de simulacion.
     */
    public void clrStat() {
        // nl is the current length and stays; the new period starts with it as maximum.
        ne = 0;
        nt = 0;
        maxl = nl;
        suml = sumll = sumt = sumtt = tf = st = 0;
        // Needs a non-null node, unlike the constructor.
        te = tm = node.model.getTime();
        maxt = 0;
    }

    /**
     * Actualiza el sumatorio del tiempo de simulacion y el numero de 
     * elementos almacenados.
     * 
     * @param tt Tiempo de estancia en la cola.
     * 
     * @see #nt
     * @see #sumt
     * @see #sumtt
     * @see #maxt
     */
    void statTime(double tt) {
        // Keeping both the sum and the sum of squares gives mean and variance: times 2 and 4 give
        // nt 2, sumt 6 and sumtt 20, so mean 3 and variance 10 - 9 = 1.
        nt++;
        sumt += tt;
        sumtt += tt * tt;
        // maxt starts at 0, so it never holds a negative time.
        if (tt > this.maxt) {
            this.maxt = tt;
        }
    }

    /**
     * Retorna el nodo de simulacion.
     * 
     * @return nodo de simulacion
     * 
     * @see #node 
     */
    public Node getNode() {
        return node;
    }

    public String getOrderField() {
        return orderField;
    }
    
    public void setOrderField(String o) {
        orderField = o;
    }
    
    /**
     * Pasa a cadena de caracteres las estadisticas recogidas por el campo de
     * actualizacion.
     * 
     * @return estadisticas del campo de actualizacion
     * 
     * @see #ne
     * @see #maxl
     * @see #maxt
     * @see #te
     * @see #tm
     * @see #tf
     */
    @Override
    public String toString() {
        // Colon-separated in the order ne, maxl, maxt, te, tm, tf.
        return ne + ":" + maxl + ":" + maxt + ":" + te + ":" + tm + ":" + tf;
    }
}

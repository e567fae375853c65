package renrilio.glider;

/**
 * Lista de colas de mensajes para ser simuladas. Se organiza según el tipo 
 * de mensaje.
 * 
 * @see renrilio.glider.LMess
 * @see renrilio.glider.LLMess
 * @see renrilio.glider.Glider
 * @see renrilio.glider.Node
 * @see renrilio.glider.Message
 */
final class LLMess extends List {
	
    /** 
     * Inicializa la lista.
     * 
     * @see #LLMess(String)
     */
    LLMess() {
        this("LLMess");
    }

    /**
     * Inicializa la lista.
     * 
     * @param n     Nombre de la lista.
     * @see #LLMess()
     */
    LLMess(String n) {
        super(n);
    }

    /**
     * Anade una lista para cada uno de los nodos.
     * 
     * @param v	Vector de nodos de simulacion.
     * @see #add(Object)
     * @see #LLMess()
     */
    synchronized void add(Node[] v) {
        for (int i=0; i<v.length; i++) {
            // Each queue is keyed by node name plus ino, which getList uses to find it, so that
            // pair must be unique per node.
            add(new LMess(v[i].name+v[i].ino, v[i]));
        }
    }

    /**
     * Anade una cola de mensajes por cada uno de los nodos.
     * 
     * @param v     Vector de nodos de simulacion.
     * @param o     Orden.
     * @see #add(Object)
     * @see #LLMess()
     */
    synchronized void add(Node[] v, Renrilio.LstOrder o) {
        for (int i=0; i<v.length; i++) {
            add(new LMess(v[i].name+v[i].ino, o, v[i]));
        }
    }

    /**
     * Anyade el mensaje M a la lista del nodo N.
     * 
     * @param m     Mensaje de simulacion.
     * @param n		Nodo de simulacion.
     * @see #getList(Node)
     * @see #add(Object)
     * @see #LLMess()
     */
    synchronized void add(Message m, Node n) {
        LMess l= getList(n);
        // A message for a node without a queue is dropped silently.
        if (l!=null)
            l.add(m);
    }

    /**
     * Anade una cola de mensajes para el node.
     * 
     * @param n     Nodo simulado.
     * @see #add(Object)
     */
    synchronized void add(Node n) {
        add(new LMess(n.name+n.ino, n));
    }

    /**
     * Anade una cola de mensajes para el node.
     * 
     * @param n     Nodo simulado.
     * @param o	    Orden
     * @see #add(Object)
     */
    synchronized void add(Node n,Renrilio.LstOrder o) {
        add(new LMess(n.name+n.ino, o, n));
    }

    /**
     * Retira el mensaje de la cola del node.
     * 
     * @param n     Nodo de simulacion.
     * @return      Mensaje retirado.
     * @throws      ErrorEmpty
     * 
     * @see #getList(Node)
     * @see #empty()
     * @see #extract()
     */
    synchronized Object extract(Node n) throws ErrorEmpty {
        LMess l= getList(n);
        if (l!=null) {
            // An empty queue throws, while a missing queue gives null, so callers can tell them
            // apart.
            if (l.empty()) throw new ErrorEmpty(l.getName());
            return l.extract();
        } else return null;
    }

    /**
     * Retorna la cola de mensajes asociada con el nodo de simulacion.
     * 
     * @param n     Nodo de simulacion.
     * @return      Cola de mensajes asociada
     * 
     * @see #getDat()
     */
    LMess getList(Node n) {
		// Looks up the queue with a probe List of the same name; it moves the cursor and gives
		// null when no queue exists.
		return setPos(new List(n.name+n.ino))?(LMess)getDat():null;
    }     

    /**
     * Representacion grafica de las estadisticas de las colas de mensajes.
     * 
     * @return      Cadena de caracteres de las estadisticas de las colas de mensajes.
     * 
     * @see renrilio.glider.List#stat
     * @see renrilio.glider.Glider#stat
     * @see #getDat()
     * @see #next()
     */
    @Override
    public String stat() {
		String s="";
		// Rewinds before walking with next(); the count from ll() bounds the loop.
		setPos();
		for (int i=1; i<=ll(); i++) {
	        s+=((LMess)getDat()).stat()+"\n";
	        next();
		}
		return s;
    }

    /**
     * Transforma los mensajes en cadenas de caracteres.
     * 
     * @return      Cadena de caracteres de los mensajes
     * 
     * @see renrilio.glider.List#toString
     * @see renrilio.glider.Glider#toString
     * @see #getDat()
     * @see #next()
     */
    @Override
    public String toString() {
		// Same walk as stat, after the list's own text.
		String s=super.toString()+"\n";
		setPos();
		for (int i=1; i<=ll(); i++) {
	        s+=((LMess)getDat()).toString()+"\n";
	        next();
		}
		return s;
    }
}

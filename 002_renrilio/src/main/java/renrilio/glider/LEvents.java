package renrilio.glider;

/**
 * Lista de eventos a simular. Se mantiene ordenada por los instantes de simulacion del evento.
 */
public final class LEvents extends List {
	
	/** Entorno de simulacion */
	final Glider model;
	
	/**
     * Inicializa los campos.
     * 
     * @param m		Entorno de simulacion
     */
	LEvents(Glider m) {
		this("FEL",m);
	}
	
	/**
     * Inicializa los campos.
     * 
     * @param n		Etiqueta
     * @param m		Entorno de simulacion
     */
	LEvents(String n, Glider m) {
		// Kept in ascending time order, which getNextAT and exist rely on.
		super (n, Renrilio.LstOrder.ASCEND);
		model = m;
	}
	
	/**
     * Anade el evento
     * 
     * @param n		Node de simulacion
     * @param t		Instante de simulacion
     */
	public synchronized void add(Node n, double t) {
		// The event is wrapped with its node and time.
		super.add(new GEvent (n,t));
	}
	
	/**
     * Extrae el evento de la cola del nodo <B>n</B>, en el instante de simulacion <B>t</B>.
     * 
     * @param n		Node de simulacion
     * @param t		Instante de simulacion
     * 
     * @return		<B>true</B> en caso de poder retirar de la lista un elemento correcto,
     * 				<B>false</B> en caso contrario.
     * @throws		ErrorEmpty
     */
	public synchronized boolean remove(Node n, double t) throws ErrorEmpty {
		return super.remove(new GEvent (n,t));
	}
   
	/**
     * Retorna el proximo tiempo de simulacion.
     * 
     * @return 		Proximo tiempo de simulacion
     */
	public double getNextAT() {
		// Positions are 1-based. Suspended events are skipped, and with none active the result is
		// positive infinity, so no time compares earlier.
		for (int i=1; i<=ll(); i++) {
			GEvent eventg = (GEvent)getDat(i);
			if (!eventg.isSuspended()) {
				return eventg.getAT();
			}
		}
		return java.lang.Double.POSITIVE_INFINITY;
	}
	
	/**
     * Comprueba si en la lista se encuentra el evento requerido.
     *
     * @param n	Nodo de simulacion
     * @param t Instante de tiempo
     *
     * @return 	true si el evento se encuentra en la lista.
     *
     * @see #getDat
     */
	public boolean exist(Node n, double t) {
		for (int i=1; i<=ll(); i++) {
			GEvent eventg = (GEvent)getDat(i);
			if (eventg.getNode()==n && eventg.getAT()==t) {
				return true;
			}
			// Because of the ascending order, once an event is later than t no match can follow.
			if (eventg.getAT()>t) {
				break;
			}
		}
		return false;
	}
}

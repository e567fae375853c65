package renrilio.glider;

/**
 * Relaciones de jerarquia entre los nodos de simulacion.
 * 
 * @see renrilio.glider.Node
 */
final class HNode {

    /** Numero del nodo padre que le ha ordenado al nodo */
    int fa;

    /** Ultimo nodo hijo del nodo */
    int ls;

    /**
     * Inicializa el campo.
     */
    HNode() {
        // The default is parent 1 and last child 0.
        this(1, 0);
    }

    /**
     * Inicializar sus valores.
     * 
     * @param f     Numero del nodo padre que le ha ordenado al nodo
     * @param l     Ultimo nodo hijo del nodo
     */
    HNode(int f, int l) {
        setHNode(f, l);
    }

    /**
     * Retorna el padre
     * 
     * @return padre
     * 
     * @see #fa
     */
    int getFa() {
        return fa;
    }

    /**
     * Retorna el ultimo hijo
     * 
     * @return ultimo hijo
     * 
     * @see #ls
     */
    int getLs() {
        return ls;
    }

    /**
     * Actualiza al padre.
     * 
     * @param f     Numero del nodo padre que le ha ordenado al nodo
     * 
     * @see #fa
     */
    void setFa(int f) {
        fa = f;
    }

    /**
     * Actualiza los hijos del padre.
     * 
     * @param f     Numero del nodo padre que le ha ordenado al nodo
     * @param l     Ultimo nodo hijo del nodo
     */
    void setHNode(int f, int l) {
        // Parent first, then last child; both setters just assign.
        setFa(f);
        setLs(l);
    }

    /**
     * Actualiza el ultimo hijo del padre.
     * 
     * @param l     Ultimo nodo hijo del nodo
     */
    void setLs(int l) {
        ls = l;
    }

    /**
     * Pasa a cadena de caracteres la jerarquia de los nodos de simulacion.
     * 
     * @return informacion sobre la jerarquia de los nodos de simulacion.
     * 
     * @see #fa
     * @see #ls
     */
    @Override
    public String toString() {
        // Semicolon-separated: the default gives "1;0".
        return fa + ";" + ls;
    }
}

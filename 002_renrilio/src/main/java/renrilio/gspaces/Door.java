package renrilio.gspaces;

import renrilio.glider.GStr;
import renrilio.glider.Renrilio;
import renrilio.glider.Glider;
import renrilio.glider.LMess;
import renrilio.glider.List;
import renrilio.glider.Message;
import renrilio.glider.Node;
import renrilio.hla.GInterface;

/**
 * Doors of GSpace.
 */
public final class Door extends Node {

    /**
     * Taken from the input space, or from the output space when the input space is null. fact
     * reads the cycle time step from it.
     */
    private final GSpaces gSpaces;
    protected double[][] vIn = new double[1][2];
    /**
     * Id of the door.
     */
    protected int id;
    /**
     * Number of doors.
     */
    private static int nW = 0;
    /**
     * Type of door.
     */
    protected char typeD;
    /**
     * Two directional door?
     */
    private boolean bidirectional;
    /**
     * Polygon drawing the doors:
     */
    protected double[][] points = new double[2][2];
    /**
     * Space in:
     */
    protected Space[] in = {null, null};
    /**
     * Input cell:
     */
    protected Cell celIn;
    /**
     * Time to Process
     */
    protected double tpu = -Integer.MAX_VALUE;
    /**
     * Resolution:
     */
    protected double res;
    /**
     * Is the door closed?
     */
    protected boolean close = false;
    /**
     * Node output
     */
    protected Node exit;
    /**
     * Espaces out:
     */
    protected Space[] out = {null, null};
    /**
     * Time required to go through the door:
     */
    protected double stay;
    /**
     * Operate double doors:
     */
    protected Door clon = null;
    // Vector of the door
    private double dx;
    /**
     * dx and dy keep the constructor's original units and are not divided by res.
     * getOutputVelocity depends only on the direction of this vector, so the scale makes no
     * difference.
     */
    private double dy;

    /**
     * Creates a new door.
     *
     * @param name Name of door
     * @param typeD Type of door
     * @param cap Capacity of door
     * @param stay Time required to go through the door
     * @param x1 Coordinate of one end of the door
     * @param y1 Coordinate of one end of the door
     * @param x2 Coordinate of the other end of the door
     * @param y2 Coordinate of the other end of the door
     * @param in input space
     * @param out output space
     */
    public Door(String name, char typeD, double cap,
            double stay, double x1, double y1, double x2,
            double y2, Space in, Space out, Glider model) {
        // With exit null, fact ends the whole run whenever it finds no target space for an agent.
        this(name, typeD, cap, stay, x1, y1, x2, y2, in, out, null, model);
    }

    /**
     * Creates a new door.
     *
     * @param name Name of door
     * @param typeD Type of door
     * @param cap Capacity of door
     * @param stay Time required to go through the door
     * @param x1 Coordinate of one end of the door
     * @param y1 Coordinate of one end of the door
     * @param x2 Coordinate of the other end of the door
     * @param y2 Coordinate of the other end of the door
     * @param in input space
     * @param out output space
     * @param exit output node to other model
     */
    public Door(String name, char typeD, double cap, double stay,
            double x1, double y1, double x2, double y2,
            Space in, Space out, Node exit, Glider model) {
        super(name, 'R', model);

        if (in != null && out != null && exit != null) {
            System.err.println("Error: Imposible crear una puerta con in, out y exit no nulos");
            System.exit(1);
        }

        // With both in and out null, the call on out throws NullPointerException.
        if (in != null) {
            this.gSpaces = in.gSpaces;
        } else {
            this.gSpaces = out.gSpaces;
        }
        setTypeD(typeD);
        // Only 'B' and 'b' make a bidirectional door. Every other type is one-way.
        this.bidirectional = typeD == 'B' || typeD == 'b'; // Bidirectional door
        // nW is static and only ever incremented, so ids count every door built in this JVM and
        // are never reused.
        this.id = nW; // id door
        nW++;
        this.res = in != null ? in.res : out.res;
        setCap(cap);
        this.stay = stay;
        // Coordinates:
        points[0][0] = x1 / res;
        points[0][1] = y1 / res;
        points[1][0] = x2 / res;
        points[1][1] = y2 / res;
        // Vector of door
        dx=x2-x1; // Eje x
        dy=y2-y1; // Eje y
        vIn[0][0] = -Integer.MAX_VALUE;
        vIn[0][1] = -Integer.MAX_VALUE;
        // Pointers to spaces
        this.in[0] = in;
        this.out[0] = out;
        this.exit = exit;

        // A two-way door needs both spaces. Slot 1 holds the reverse direction, so an agent coming
        // from out[0] is sent to in[0].
        if (isBidirectional()) {
            if (this.in[0] != null && this.out[0] != null) {
                this.in[1] = this.out[0];
                this.out[1] = this.in[0];
            } else {
                System.err.println("Error: Imposible crear una puerta bidireccional con in " + this.in[0] + " y out " + this.out[0]);
                System.exit(1);
            }
        }
        // List el order
        getEL().setOrder("timeToReachDoor", Renrilio.LstOrder.ASCEND);
        model.nodesl.add(this); // Guarda la puerta in nodesl

    }

    /**
     * Joins another door to this one.
     *
     * @param clon Another door.
     */
    protected void join(Door clon) {
        this.clon = clon;
        clon.clon = this;
        // The link is set in both directions, and the clone takes this door's capacity in place of
        // its own.
        clon.setCap(getCap());
    }

    @Override
    public void fact() {
        // Passes the current agent through the door: redirects its velocity, advances its
        // position, then hands it to the next space or to the exit node. A closed door does
        // nothing.
        Space nt = null;
        // Agents standing in in[0] go to out[0]. Any other agent uses the reverse slot, which is
        // null on a one-way door and leads to the exit branch.
        if(((MobileAgent) model.mess.getValue("agent")).whereAmI() == in[0]){
            nt=out[0];            
        }
        else{
            nt=out[1];
        }
        MobileAgent ma = ((MobileAgent)model.mess.getValue("agent"));
        if(isOpen()){
            
            double px= model.mess.getdoubleValue("x");
            double py= model.mess.getdoubleValue("y");

            // The velocity is set before the position update below, which uses the new value.
            Vector2D dvel = getOutputVelocity(ma.getVelocity());
            ma.setVelocity(dvel);
            
            // Time left in this cycle after reaching the door. For example, it = 1.0,
            // timeToReachDoor = 0.2 and stay = 0.5 give 0.8, so the agent moves on for 0.3 times
            // its velocity.
            double tiempoPasoAgenteporPF=gSpaces.getIt() - model.mess.getdoubleValue("timeToReachDoor");
            if(tiempoPasoAgenteporPF>stay){
                model.mess.setField("x", px+ dvel.getX()*(tiempoPasoAgenteporPF-stay));
                model.mess.setField("y", py+ dvel.getY()*(tiempoPasoAgenteporPF-stay)); 
            }
            else{
                // Otherwise the step is the velocity times it times 0.001, whatever the arrival
                // time.
                model.mess.setField("x", px+ dvel.getX()*gSpaces.getIt()*0.001);
                model.mess.setField("y", py+ dvel.getY()*gSpaces.getIt()*0.001); 
            }
            
            if(nt!=null){ 
                GSpaces.sendto((MobileAgent) model.mess.getValue("agent"), this, nt);
                // The target space's cells are recomputed only after sendto has added the agent to
                // it.
                nt.setCells();             
            }else if(exit!=null){ // si es una salida                                              
                ((MobileAgent) model.mess.getValue("agent")).setSpace(null); // le doy al agente que
                // no tiene espacio asociado
                sendto(model.mess, exit);
                // The agent is dropped from the interface's agent list once its body has been sent
                // to the exit node.
                GInterface.agentList.remove(ma);  // borramos el agente de mobileAgent List
            }else {
                // A door with neither a target space nor an exit ends the whole run with status 1.
                System.exit(1);                  
            }
        }
    }

    @Override
    public void fscan() {
        stay(stay);
    }

    @Override
    public void fRecive(){
        System.out.println("Recibiendo al agente ");
    }
    
    /**
     * Admits messages from the front of the entry list while each still fits in the remaining
     * capacity.
     */
    @Override
    public void scan() {
        if (model.getTraceFlag()) {
            GStr.add(GStr.ftrace, Renrilio.format(model.getTime()) + "\tSCAN " + this);
        }
        if (this.getEL().empty()) {
            // With nothing waiting, model.mess is cleared.
            model.mess = null;
        } else {
            this.getEL().setPos();  //The pointer "pos" is placed in the front of the list
            // A message is admitted while its use plus the current use stays within capacity. For
            // example, cap 2 and use 1 still admit a message of use 1. The loop stops at the first
            // message that does not fit, even if a smaller one follows.
            while (this.getEL().valPos() && (this.getEL().getDat().getUse() + this.getUse() <= this.getCap())) {
                model.mess = this.getEL().extract();
                getIL().add(model.mess);
                fscan();
                setFirstScanning(false);
            }
            this.getEL().clean();
        }
    }    
    
    /**
     * Gets the initial point and final point of the straight line representing.
     * the door.
     *
     * @return points.
     */
    public double[][] getPoints() {
        return points;
    }

    /**
     * Is it a bidirectional door?
     */
    public final boolean isBidirectional() {
        return bidirectional;
    }

    /**
     * It is close?
     */
    public boolean isClose() {
        return close;
    }

    /**
     * It is open?
     */
    public boolean isOpen() {
        return !close;
    }

    /**
     * @return the typeD
     */
    public char getTypeD() {
        return typeD;
    }

    /**
     * @return Occupancy in the current cell
     */
    @Deprecated
    public int getMyUse() {
        int myUse = 0;

        // Agents entering
        if (!getIL().empty()) {
            for (int i = 0; i < getIL().ll(); i++) {
                myUse++;
            }
        }
        return myUse;
    }

    /**
     * @return Occupancy in the double cell
     */
    @Deprecated
    public int getUsUse() {
        int use;

        // Adds the joined clone's count when the door is doubled.
        if (clon != null) {
            use = getMyUse() + clon.getMyUse();
        } else {
            use = getMyUse();
        }
        return use;
    }

    /**
     * @return Free in my cell
     */
    @Deprecated
    public double getMyVacancy() {
        // Unlike getVacancy, the joined clone door is not subtracted.
        double vacancy = getCap();
        Message metm;
        LMess list;

        // Agentes que aun no han entrado fisicamente al espacio:
        list = getIL();
        if (!list.empty()) {
            for (int i = 0; i < list.ll(); i++) {
                metm = list.getDat(i);
                vacancy -= metm.getUse();
            }
        }
        // Agentes que dejaron de fisicamente ocupar el espacio de la puerta,
        // per que no han llegado a dejar el espacio del otro lado de la puerta:
        list = getEL();
        if (!list.empty()) {
            for (int i = 0; i < list.ll(); i++) {
                metm = list.getDat(i);
                vacancy -= metm.getUse();
            }
        }
        return vacancy;
    }

    /**
     * @return Vacancy
     */
    public double getVacancy() {
        // Capacity minus the use of every message in the entry and internal lists of this door and
        // of its clone. For example, cap 3 with one message of use 1 here and one in the clone
        // gives 1. Nothing clamps the result, so it can drop below zero.
        double vacancy = getCap();
        Message metm;
        LMess list;

        // Agentes que aun no han entrado fisicamente al espacio:
        list = getIL();
        if (!list.empty()) {
            for (int i = 1; i <= list.ll(); i++) {
                metm = list.getDat(i);
                vacancy -= metm.getUse();
            }
        }
        // Agentes que dejaron de fisicamente ocupar el espacio de la puerta,
        // per que no han llegado a dejar el espacio del otro lado de la puerta:
        list = getEL();
        if (!list.empty()) {
            for (int i = 1; i <= list.ll(); i++) {
                metm = list.getDat(i);
                vacancy -= metm.getUse();
            }
        }
        // Acceso de acompanhantes:
        if (clon != null) {
            // Agentes que aun no han entrado fisicamente al espacio:
            list = clon.getIL();
            if (!list.empty()) {
                for (int i = 1; i <= list.ll(); i++) {
                    metm = list.getDat(i);
                    vacancy -= metm.getUse();
                }
            }
            // Agentes que dejaron de fisicamente ocupar el espacio de la puerta,
            // per que no han llegado a dejar el espacio del otro lado de la puerta:
            list = clon.getEL();
            if (!list.empty()) {
                for (int i = 1; i <= list.ll(); i++) {
                    metm = list.getDat(i);
                    vacancy -= metm.getUse();
                }
            }
        }
        return vacancy;
    }

    /**
     * Dimensionate the capacity of the door in cells.
     *
     * @param t Process time.
     */
    public void dimSetCap(double t) {
        // The cast truncates. For example, tpu = 3.0 and t = 1.0 give capacity 3. Any quotient of
        // 1 or less, including a negative one, gives 1, as does the default tpu of
        // -Integer.MAX_VALUE.
        int cap = (int) (tpu / t); // capacidad de una puerta de 1metro.
        if (cap > 1) {
            this.setCap(cap);
        } else {
            this.setCap(1);
        }
    }

    /**
     * Close or open the door.
     *
     * @param close True to close. False to open.
     */
    public void setClose(boolean close) {
        this.close = close;
    }

    protected void setIl(List list) {
        getIL().add(list);
    }

    /**
     * Sets the type of the door.
     *
     * @param typeD the typeD to set
     */
    protected void setTypeD(char typeD) {
        this.typeD = typeD;
    }

    protected void addEl(Message metm) {
        getEL().add(metm);
    }

    /*
    * Calcula la velocidad de salida desde la puerta: se elimina de la velocidad de entrada
    * su componente en la dirección del segmento de la puerta.
    */
    private Vector2D getOutputVelocity(Vector2D inputvel){
        double vx = inputvel.getX();
        double vy = inputvel.getY();
        
        // Projection coefficient of the velocity onto the door direction. For example, a door from
        // (0,0) to (2,0) and velocity (3,4) give u = 6/4 = 1.5, so (3,0) is removed and (0,4)
        // remains. A door whose ends coincide makes the denominator zero and yields NaN.
        double u = ((dx*vx+dy*vy) / (dx*dx+dy*dy));
        
        double rx = u*dx;
        double ry = u*dy;

        return new Vector2D(vx-rx,vy-ry); // Velocidad de salida desde la puerta
    }
}

package renrilio.gspaces;

import renrilio.glider.LMess;
import renrilio.glider.Message;
import renrilio.glider.Node;
import renrilio.hla.Agent;
import renrilio.hla.Output;

import java.awt.Color;

/**
 * Abstract mobile agent.
 * Its desired speed method {@link #setVd() } has to be implemented by the user.
 */
public abstract class MobileAgent extends Agent{

    /**
     * Message that represents the position and speed of the agent.
     */
    protected Message body;
    /**
     * Pointer to the space in which the agent is located
     */
    private Space space;
    /**
     * Speed chosen by the agent.
     */
    private Vector2D vd;
    /**
     * Velocidad con la que se crea el agente.
     */
    protected double initialSpeed;
    /**
     * Reached door, if any.
     */
    private Door reachedDoor;
    /**
     * Reached wall, if any.
     */
    private Wall reachedWall;
    /**
     * Time to reach reached door / colision wall.
     */
    private double timeToReachDW;
    /**
     * The last cell in which the agent was located.
     */
    private Cell originCell;


    /**
     * The body carries a back reference in field agent, which Door and Move use to recover the
     * agent from the message. space must be non-null here: the start position comes from it and
     * the body is queued in its wait node.
     */
    public MobileAgent(String name, Message body, Space space, Color color,  double initSpeed) {
        super(name);

        this.body = body;
        this.body.addField("agent", this);
        this.space = space;
        // ** Reached door/wall management:
        reachedDoor = null;
        reachedWall = null;
        timeToReachDW = Double.MAX_VALUE;
        // **
        this.initialSpeed = initSpeed; // velocidad inicial

        // ** Fields of the body
        this.body.addField("color", color);
        this.body.addField("x", this.space.getXIn());
        this.body.addField("y", this.space.getYIn());
        this.space.wait.getEL().add(this.body);
        this.body.addField("vx", 0.0); //the agent doesn't have speed
        this.body.addField("vy", 0.0);
        this.body.addField("timeToReachDoor", Double.POSITIVE_INFINITY);
        // **
        vd = new Vector2D(0, 0);

        initOutputs();
    }

    /**
     * Main cycle of the agent.
     */
    @Override
    public void cycle(){
        // The agent chooses a desired speed Vd
        setVd();
        // The agent the speeds write  in var "body":
        outputsAddO(new Output("move", null));
    }

    
    /**
     * Not supported. Calling it always throws UnsupportedOperationException.
     */
    @Override
    public int[] icycle(){
        System.out.println("ICYCLE");
        throw new UnsupportedOperationException("Not supported yet.");
    }
    /**
     * @return Where the mobile agent is located
     */
    public Space whereAmI(){
        return space;
    }

    /**
     * @return Desired speed Vd
     */
    public Vector2D getVd() {
        return vd;
    }

    /**
     * @return Real speed Vr
     */
    public double getSpeed() {
        // Magnitude of the real velocity. For example, vx = 3 and vy = 4 give 5.
        double vx = body.getdoubleValue("vx");
        double vy = body.getdoubleValue("vy");
        return Math.sqrt(vx * vx + vy * vy);
    }

    /**
     * @return Color of the agent
     */
    public java.awt.Color getColor(){
        return (java.awt.Color) body.getValue("color");
    } 

    /**
     * @return Position of the agent
     */
    public Vector2D getPosition(){
        double x= body.getdoubleValue("x");
        double y= body.getdoubleValue("y");
        return new Vector2D(x,y);
    }

    /**
     * @return Speed message
     */
    public Vector2D getVelocity(){
        double vx= body.getdoubleValue("vx");
        double vy= body.getdoubleValue("vy");
        return new Vector2D(vx,vy);
    }
    /**
     * @return Node in which the message is located
     */
    public Node getNode(){
        return body.getCurrentNode();
    }

    /**
     * @return Message that represents the positio and speed of the agent.
     */
    public Message getBody() {
        return body;
    }
    
    /**
     * @return List in which the message is located
     */
    public LMess getList(){
        return body.getList();
    }

    /**
     * @param body Message that represents the position and speed of the agent
     */
    public void setMessage(Message body) {
        this.body = body;
    }

   /**
     * Establishes the agent's real speed
     * @param vx Real speed (x axis)
     * @param vy Real speed (y axis)
     */
    public void setVelocity(double vx, double vy) {
        setVelocity(new Vector2D(vx, vy));
    }
    /**
     * Establishes the agent's real speed
     * @param vr Real speed
     */
    public void setVelocity(Vector2D vr) {
        body.setField("vx", vr.getX());
        body.setField("vy", vr.getY());
    }

    /**
     * Establishes the desired speed Vd
     * @param x Desired speed (x axis)
     * @param y Desired speed (y axis)
     */
    public void setVd(double x, double y) {
        // Changes the current vd object in place. If it came from setVd(Vector2D), the caller's
        // vector changes too.
        vd.setX(x);
        vd.setY(y);
    }

    /**
     * Establishes the desired speed Vd
     * @param vd Desired speed
     */
    public void setVd(Vector2D vd) {
        // Stores the given object itself, so later changes by either side are shared.
        this.vd = vd;
    }

    /**
     * Method that defines the desired speed Vd of the agent.
     */
    public abstract void setVd();

    /**
     * Establishes the space in which the mobile agent is located
     *  @param space Espacio
     */
    public void setSpace(Space space) {
        this.space = space;
    }

    
    /**
     * Sets the reached objetive from the actual location following the current velocity.
     * 
     * @param reachedDoor Candidate door
     * @param reachedWall Candidate wall
     * @param timeToReachDW Time limit to consider a door/wall as reached
     * @param doorDistance Time to reach the door
     * @param wallDistance Time to reach the wall
     * @param originCell Cell in which the agent is located
     */
    public void setReachedDW(Door reachedDoor, Wall reachedWall, double timeToReachDW,
            double doorDistance, double wallDistance, Cell originCell) {
        // originCell is recorded even when nothing is reached. A door or wall counts only if its
        // time is within timeToReachDW, and a negative time does not count. When neither qualifies
        // the state is cleared, and on equal times the door wins over the wall.
        this.originCell = originCell;
        // Check
        if ((timeToReachDW < wallDistance || wallDistance < 0)
                && (timeToReachDW < doorDistance || doorDistance < 0)) {
            this.reachedDoor = null;
            this.reachedWall = null;
            this.timeToReachDW = Double.MAX_VALUE;
        }// Is there an imminent collision with door?
        else if (doorDistance >= 0 && (doorDistance <= wallDistance || wallDistance < 0)) { // Yes
            this.reachedDoor = reachedDoor;
            this.reachedWall = null;
            this.timeToReachDW = doorDistance;
        }// No, is there an imminent collision with wall?
        else { // Yes
            this.reachedDoor = null;
            this.reachedWall = reachedWall;
            this.timeToReachDW = wallDistance;
        }
    }

    /**
     * Get reached door
     * @return the reachedDoor
     */
    public Door getReachedDoor() {
        return reachedDoor;
    }

    /**
     * Get reached wall
     * @return the reachedWall
     */
    public Wall getReachedWall() {
        return reachedWall;
    }

    /**
     * @return El tiempo para alcanzar el objetivo (door/wall)
     */
    public double getTimeToReachDW(){
        return timeToReachDW;
    }

    /**
     * @return Has it reached any door?
     */
    public boolean isDoorReached() {
        return reachedDoor != null;
    }

    /**
     * @return Has it collisioned with a wall?
     */
    public boolean isWallReached() {
        return reachedWall != null;
    }

    /**
     * Clears the reached phase.
     */
    public void resetReachedDW() {
        reachedDoor = null;
        reachedWall = null;
        timeToReachDW = Double.MAX_VALUE;
    }

    /**
     * Null until setReachedDW has been called once.
     */
    public Cell getCell(){
        return originCell;
    }
}

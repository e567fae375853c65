package renrilio.gspaces;

import renrilio.glider.Renrilio;
import renrilio.glider.Glider;
import renrilio.glider.Node;
import renrilio.glider.Utilities;

import java.awt.Color;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class to be used by the user.<br>
 * Sample:<br>
 * <code>GSpaces gSpaces=new GSpaces(<i>model</i>, <i>it</i>);<br>
 * gSpaces.act(<i>delta-time</i>);</code><br>
 * having created prior spaces with new Space(...) & gSpaces objects.
 *
 */
public class GSpaces {

    private final Glider model;
    private ArrayList<Space> spacesLst;
    private Move move;
    private double it;

    

    /**
     * Creates one map of spaces.
     * @param model to which it belongs
     * @param it time increment at each cycle
     */
    public GSpaces(Glider model, double it) {
        this.model = model;
        this.it = it;
        // The Move node is registered with the model here, so it runs among the model's nodes
        // without further setup.
        this.move = new Move("Move", this);
        this.model.nodesl.add(this.move);
        this.spacesLst = new ArrayList<>();
    }

    /**
     * Adds a new area
     * @param sp Area
     */
    public void addSpace(Space sp) {
        spacesLst.add(sp);
    }

    /**
     * Devuelve el paso de tiempo utilizado <it>
     *
     * @return Time
     */
    public double getIt() {
        return it;
    }

    /**
     *
     * @param name Name of area
     * @return Area identified with that name
     */
    public Space getSpace(String name) {
        // Linear search. The first space with that name wins, and null means none matched.
        for (int i = 0; i < spacesLst.size(); i++) {
            if (spacesLst.get(i).getName().equals(name)) {
                return spacesLst.get(i);
            }
        }
        return null;
    }

    public ArrayList<Space> getSpacesLst() {
        return spacesLst;
    }

    /**
     * The argument is a comma-separated list: space name, agent class name, agent count, color
     * name, desired speed. Fewer than five fields throw ArrayIndexOutOfBoundsException, and a
     * non-numeric count or speed throws NumberFormatException.
     */
    public void addMobileAgGroup(String[] args, String flag, String def, String info) {
        String arg = Renrilio.stringArg(args, flag, def, info);
        String[] v = arg.split(",");
        System.out.println("v[0]: " + v[0]);
        System.out.println("v[1]: " + v[1]);
        System.out.println("v[2]: " + v[2]);
        System.out.println("v[3]: " + v[3]);
        System.out.println("v[4]: " + v[4]);
        Space space = getSpace(v[0]);
        System.out.println("Area: " + space);
        Class<?> mobileAgClass = null;
        try {
            mobileAgClass = Class.forName(v[1]);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(GSpaces.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException("Cannot find the agent class " + v[1], ex);
        }
        System.out.println("mobileAgClass: " + mobileAgClass);
        int nAg = Integer.valueOf(v[2]);
        System.out.println("nAg: " + nAg);
        Color color = Utilities.getColorByName(v[3]);
        System.out.println("Color " + color);
        Double vd = Double.valueOf(v[4]);
        space.addAgents(nAg, mobileAgClass, color, vd);
        System.out.println("AGREGANDO EN "+space.getName()+" "+nAg+" AGENTES "+mobileAgClass.getName()+" COLOR "+color+"V="+vd);
    }

    /**
     * Reads the first group under flag. Each later argument starting with flag= is then renamed in
     * place with a numeric prefix and read under that name. For example, with flag agIn the first
     * such argument from index 1 becomes 2agIn=... and is read with flag 2agIn, and the next
     * becomes 3agIn. args[0] is never renamed, and the caller's array stays modified.
     */
    public void addMobileAgGroups(String[] args, String flag, String def, String info) {
        int n = 1;

        System.out.println("SE DEBE LLAMAR VARIAS VECES A addMobileAgGroup");

        addMobileAgGroup(args, flag, def, info);

        //args arreglo de argumentos recibidos por mainSimulacion
        for (int i = 1; i < args.length; i++) { //Buscar todos los flags agAnIn[i](0,1,2,3,4,etc)
            String f = flag;
            if (args[i].startsWith(f + "=")) {
                n++;

                String arg = (n) + f; //asignar un numero al inicio del flag (1agAnIn...)
                args[i] = n + args[i];
                addMobileAgGroup(args, arg, def, info);
            }//Fin If

        }//Fin for
    }

    /**
     * Method to define the low level functionality of the MobileAgent
     * to move in the corresponding Space.
     * @param ag MobileAgent
     * @param wa Node in which it is going out
     * @param sp Space in which it is going in
     */
    public static void sendto(MobileAgent ag, Node wa, Space sp) {
        // The body leaves the node and enters the wait node of the space
        wa.sendto(ag.body, sp.wait);
        // The agent is added to the space move list, so that it is responsible for moving it
        sp.lMove.add(ag);
        // The agent now belongs to the new space
        ag.setSpace(sp);
    }

    /**
     * Creates all the areas included in the structure of spaces (doors, walls, cells, etc).
     * The areas are thus ready to be operated.
     */
    public void setupSpaces() {
        // Spaces are set up in the order they were added. The first one that did not call build
        // ends the run.
        for (int i = 0; i < spacesLst.size(); i++) {
            Space sp = spacesLst.get(i);
            sp.setup();            
            // Quality status: check if the build method has been invoked
            if (!sp.isBuilded()) {
                System.err.println("Error: The space " + sp + " setup method " + "should invoque the build method in its last statement");
                System.exit(1);
            }
        }
    }

    /**
     * Moves the mobile agents in the different areas.
     *
     * @param timeElapsedFromPreviousCycle Timep transcurrido desde el ultimo ciclo
     */
    public void act(double timeElapsedFromPreviousCycle) {
        move.act(timeElapsedFromPreviousCycle);
    }

    /**
     * Stats of areas
     */
    public static void addStat(Space sp, Glider model) {
        // Adds one statistic per door of the space, named name[ino].use.
        model.addStat(sp.getWait());
        for (Door d : sp.LD) {
            model.addStat(d.getName() + "[" + d.getIno() + "].use", d.getUse());
        }
    }

    /**
     * Thermalises all areas.
     * See {@link Space#thermalisation(int, double)}
     *
     * @param it Number of iterations thermalise each area
     */
    public void thermalisation(int it) {
        // Iterations scale with the aspect ratio, and the step is 1% of the shorter side. For
        // example, it = 100, deltaX = 2 and deltaY = 8 give 400 iterations with step 0.02.
        for (Space sp : spacesLst) {
            if (sp.getDeltaX() < sp.getDeltaY()) {
                sp.thermalisation((int) (it
                        * sp.getDeltaY() / sp.getDeltaX()), 0.01 * sp.getDeltaX());
            } else {
                sp.thermalisation((int) (it
                        * sp.getDeltaX() / sp.getDeltaY()), 0.01 * sp.getDeltaY());
            }
        }
    }

    /**
     * Glider to which it belongs
     */
    Glider getModel() {
        return model;
    }
}

/*
 * Runs one movement step over all spaces: it refreshes cells, hands agents that reach a door to
 * that door's entry list, then calls moving on each occupied cell and refreshes cells again. Each
 * door admits its agents in list order, limited by its free capacity.
 */
package renrilio.gspaces;

import renrilio.glider.Message;
import renrilio.glider.Node;

import java.util.HashSet;
import java.util.Set;

/**
 * Moves the mobile agents on all existing areas.
 */
public class Move extends Node {

    private GSpaces gSpaces;

    /**
     * Creates one node that act.
     *
     * @param name Name of the node
     * @param gSpaces gSpaces
     */
    public Move(String name, GSpaces gSpaces) {
        super(name, 'A', gSpaces.getModel());
        this.gSpaces = gSpaces;
    }

    @Override
    public void fact() {
        act(gSpaces.getIt());
        // areas are already defined.
        for (Space sp : gSpaces.getSpacesLst()) {
            sp.setCells();
        }
        // Door hand-off comes before cell moving, so admitted agents are already out of their
        // cell's lAg.
        moveAgentsWhoReachsDoors();
        // areas cell processing. Moving all cells
        for (Space sp : gSpaces.getSpacesLst()) {            
            for (Cell c : sp.cells) {
                if (!c.lAg.isEmpty()) {
                    c.moving();
                }
            }                    
            sp.setCells();            
        }
    }

    private void moveAgentsWhoReachsDoors() {
        // A set, so each door is processed once however many agents reach it.
        Set<Door> reached = new HashSet<Door>();

        for (Space space : gSpaces.getSpacesLst()) {
            for (Cell cell : space.cells) {
                for (MobileAgent agent : cell.lAg) {
                    cell.DWReachCheck(agent);
                    if (agent.isDoorReached()) {
                        agent.getReachedDoor().getEL().add(agent.body);
                        reached.add(agent.getReachedDoor());
                    }
                }
            }
        }

        for (Door door : reached) {
            // Local budget spent per admitted message: with free 2 and uses 1,1,1, two are
            // admitted and the third is rejected.
            double freeSpace = door.getFree();

            for (int i = 1; i <= door.getEL().ll(); i++) {
                Message msg = door.getEL().getDat(i);
                MobileAgent agent = (MobileAgent) msg.getValue("agent");
                // A closed door rejects every agent; rejected agents stay in their cell, stopped,
                // with no reached door.
                if (door.isClose() || freeSpace < msg.getUse()) {
                    door.getEL().extr(i);
                    msg.setField("vx", 0);
                    msg.setField("vy", 0);
                    agent.resetReachedDW();
                    // the next message now sits at position i
                    i--;
                } else {
                    freeSpace -= msg.getUse();
                    // Admitted agents leave their space's wait list and their cell, so later cell
                    // moving skips them.
                    agent.whereAmI().wait.getEL().extr(msg);
                    agent.getCell().lAg.remove(agent);

                    //x' = x + vx * TPD, y' = y + vy * TPD
                    double x = msg.getdoubleValue("x");
                    double y = msg.getdoubleValue("y");
                    double vx = msg.getdoubleValue("vx");
                    double vy = msg.getdoubleValue("vy");
                    double TPD = msg.getdoubleValue("timeToReachDoor");
                    // Example: x 1, vx 2 and TPD 0.5 give x 2.
                    msg.setField("x", x + vx * TPD);
                    msg.setField("y", y + vy * TPD);
                }
            }
        }
    }
}

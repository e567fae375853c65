/*
 * Exercises the simulation kernel directly, without the translator: event order, message lists
 * with their cursor and statistics, resource capacity, assembly code, experiment parameters,
 * integration methods and graph colours. Most tests build a bare model M and wire anonymous Node
 * subclasses that override fact or fscan. They schedule these with the static Glider.act and
 * advance the events with runTo. The parameter test changes static Glider fields and clears them
 * again at its end.
 */
package renrilio.glider;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class KernelTest {

    /** A model with no nodes of its own; the tests add them. */
    static class M extends Glider {
        /**
         * Entries of the form name@time, added by logger nodes in the order they ran.
         */
        final ArrayList<String> log = new ArrayList<String>();

        M() {
            super(0, null, new ParamsLst());
        }

        /** Runs the events up to t. */
        void runTo(double t) {
            // start comes before stepping. Events at exactly t still run because the loop tests at
            // most t, and time is then set to t even when the last event was earlier.
            start();
            while (fel.getNextAT() <= t)
                step();
            time = t;
        }
    }

    /** An A node that logs its activations. */
    static Node logger(M m, String name) {
        return new Node(name, 'A', m) {
            @Override
            public void fact() {
                m.log.add(getName() + "@" + Renrilio.format(getTime()));
            }
        };
    }

    /** Events run in time order, ties in the order they were scheduled; deact suspends. */
    @Test
    public void eventsRunInTimeOrderTiesFifo() {
        M m = new M();
        Node a = logger(m, "a"), b = logger(m, "b"), c = logger(m, "c"), d = logger(m, "d");
        Glider.act(3, a);
        Glider.act(1, b);
        Glider.act(3, c);
        // a is scheduled twice, at 3 and at 1, and both activations run. At 1, b runs before a
        // because it was scheduled first; at 3, a runs before c.
        Glider.act(1, a);
        Glider.act(2, d);
        // deact removes d's pending activation at 2, so d never logs.
        d.deact();
        m.runTo(10);
        assertEquals("[b@1.0000, a@1.0000, a@3.0000, c@3.0000]", m.log.toString());
    }

    /** Positions start at 1; order by key; extract leaves the cursor on the next element. */
    @Test
    public void listOrderAndCursor() {
        M m = new M();
        Node n = new Node("n", 'G', m);
        LMess l = new LMess("q", n);
        l.setOrder("k", Renrilio.LstOrder.ASCEND);
        // Messages 0 to 3 get keys 5, 1, 3, 1 and sort ascending to 1, 3, 2, 0. The two equal keys
        // keep arrival order, so 1 comes before 3.
        double[] keys = {5, 1, 3, 1};
        for (int i = 0; i < keys.length; i++) {
            Message x = new Message("m", i, 0);
            x.setField("k", keys[i]);
            l.add(x);
        }
        String s = "";
        for (int i = 1; i <= l.ll(); i++)
            s += l.getDat(i).getNumber();
        assertEquals("1320", s);
        // Position 2 holds message 3; extracting it leaves the cursor on message 2, which moves up
        // into position 2.
        l.setPos(2);
        assertEquals(3, l.extract().getNumber());
        assertEquals(2, l.getDat().getNumber());
        // Inserting 9 at position 1 shifts message 2 to position 3, and the cursor follows it.
        l.add(new Message("m", 9, 0), 1);
        assertEquals(2, l.getDat().getNumber());
        assertEquals(3, l.getPos());
        // Under LIFO the new 7 goes to position 1, and position 0 lies outside the list and gives
        // null.
        l.setOrderToLIFO();
        l.add(new Message("m", 7, 0));
        assertEquals(7, l.getDat(1).getNumber());
        assertNull(l.getDat(0));
        l.setPos(l.ll());
        // Extracting the last element leaves no element after it, so the position is no longer
        // valid.
        l.extract();
        assertFalse(l.valPos());
    }

    /** Length is averaged over time, stay over the messages that left; clrStat keeps the queue. */
    @Test
    public void listStatisticsSums() {
        M m = new M();
        Node n = new Node("n", 'G', m);
        // The node's list keeps time statistics; time is advanced by setting m.time directly
        // between operations.
        LMess l = n.getEL();
        Message x = new Message("m", 0, 0), y = new Message("m", 1, 0);
        l.add(x);           // t=0: 1
        m.time = 2;
        l.add(y);           // t=2: 2
        m.time = 4;
        l.extr(x);          // t=4: 1, stay 4
        m.time = 8;
        l.extr(y);          // t=8: 0, stay 6
        m.time = 10;
        assertEquals(2, l.entr());
        assertEquals(2, l.maxl());
        // Weighted by time, the length is 1 over 0 to 2, 2 over 2 to 4, 1 over 4 to 8 and 0 over 8
        // to 10, so 10/10 = 1.0. Stays of 4 and 6 give mean 5, deviation 1 and maximum 6, and the
        // list is empty from 8 to 10.
        assertEquals((1 * 2 + 2 * 2 + 1 * 4) / 10.0, l.medl(), 1e-12);
        assertEquals(5.0, l.mstl(), 1e-12);
        assertEquals(1.0, l.dmstl(), 1e-12);
        assertEquals(6.0, l.maxt(), 1e-12);
        assertEquals(2.0, l.tfree(), 1e-12);
        l.add(x);
        l.add(y);
        // clrStat at time 10 with two messages inside keeps them, and the maximum and mean restart
        // from the current length 2.
        l.clrStat();
        m.time = 14;
        assertEquals(2, l.ll());
        assertEquals(2, l.maxl());
        assertEquals(2.0, l.medl(), 1e-12);
        l.extr(x);
        // x entered at 10 and left at 14, so the only stay counted is 4.
        assertEquals(4.0, l.mstl(), 1e-12);
    }

    /** An R node admits while use fits its capacity and admits the next one on release. */
    @Test
    public void resourceCapacity() {
        M m = new M();
        Node e = new Node("e", 'E', m);
        Node r = new Node("r", 'R', m) {
            @Override
            public void fscan() {
                // Each message stays its number plus one: 1, 2 and 3 time units.
                stay(model.mess.getNumber() + 1);
            }

            @Override
            public void fact() {
                sendto(model.mess, e);
            }
        };
        // Capacity 3, while the three messages use 2, 2 and 1.
        r.setCap(3);
        Node g = new Node("g", 'A', m) {
            @Override
            public void fact() {
                for (int i = 0; i < 3; i++) {
                    Message x = create();
                    x.setUse(i == 2 ? 1 : 2);
                    sendto(x, r);
                }
            }
        };
        Glider.act(0, g);
        // At time 0 message 0 takes 2 units and message 1 must wait. Message 2 needs only 1 but
        // waits too, so one is inside, two wait and 1 unit is free.
        m.runTo(0);
        assertEquals(1, r.getIL().ll());
        assertEquals(2, r.getEL().ll());
        assertEquals(1.0, r.getFree(), 0);
        // At time 1 message 0 leaves, freeing 2, so messages 1 and 2 enter and use all 3.
        m.runTo(1);
        assertEquals(2, r.getIL().ll());
        assertEquals(0.0, r.getFree(), 0);
        assertEquals(1, r.getIL().getDat(1).getNumber());
        // Message 1 leaves at 3 and message 2 at 4, so all three reach e by time 4.
        m.runTo(4);
        assertEquals(3, e.getEL().entr());
        assertTrue(r.getIL().empty());
    }

    /**
     * Two parts arrive together every 5; an R node joins each pair with the code G2Java writes
     * for ASSEMBLE(FIRST|NEW, 2, EQUFIELD(clase)) and STAY(1). A failed try leaves the lists alone.
     */
    @Test
    public void assembleJoinsPairsInTheResource() {
        // One pass keeps the first part as the carrier, and the other creates a new message to
        // carry the pair.
        for (boolean nuevo : new boolean[] {false, true}) {
            M m = new M();
            Node fin = new Node("fin", 'E', m);
            Node mont = new Node("mont", 'R', m) {
                @Override
                public void fact() {
                    sendto(model.mess, fin);
                }

                @Override
                public void fscan() {
                    // setSync(true) is reached only when two parts with equal clase have been
                    // collected.
                    model.setSync(false);
                    List messLst = new List();
                    messLst.add(model.mess);
                    // Scanning starts at the entry list's current position and stops as soon as
                    // the arriving message has one partner.
                    getEL().initScan(getEL().getPos());
                    Message _oMess = getEL().scan();
                    while (_oMess != null && messLst.ll() < 2) {
                        if (model.mess.equfield(_oMess, "clase"))
                            messLst.add(_oMess);
                        _oMess = getEL().scan();
                    }
                    if (messLst.ll() == 2) {
                        if (nuevo) {
                            // In the new case a created message carries the pair; otherwise the
                            // arriving message, taken from the head of messLst, carries it.
                            model.mess = create(model.mess);
                        } else {
                            messLst.setPos();
                            model.mess = (Message) messLst.extract();
                        }
                        model.setSync(true);
                        // Each part left in messLst is taken out of the entry list and attached to
                        // the carrier's getLA list.
                        while (messLst.ll() > 0) {
                            messLst.setPos();
                            _oMess = getEL().extr((Message) messLst.extract());
                            model.mess.getLA().add(_oMess);
                        }
                    }
                    stay(1);
                }
            };
            Node gen = new Node("gen", 'I', m) {
                @Override
                public void fact() {
                    // gen reactivates itself every 5. Each time it sends its own message and,
                    // before time 20, a created second one, all with clase 1.
                    act(5);
                    model.mess.setField("clase", 1);
                    sendto(model.mess, mont);
                    if (getTime() < 20) {
                        Message x = create();
                        x.setField("clase", 1);
                        sendto(x, mont);
                    }
                }
            };
            Glider.act(0, gen);
            m.runTo(22);
            // Activations at 0, 5, 10, 15 and 20 send 9 parts. Four pairs join and move on after
            // one unit, and the lone part from 20 stays in the entry list.
            assertEquals(9, mont.getEL().entr());
            assertEquals(1, mont.getEL().ll());
            assertEquals(4, mont.getIL().entr());
            assertEquals(1.0, mont.getIL().mstl(), 1e-12);
            assertEquals(4, fin.getEL().entr());
            assertTrue(fin.stat(), fin.stat().contains("out 4 time in system: mean 1.0000"));
        }
    }

    /** Levels multiply into experiments; shell values fix a parameter; bad arguments fail. */
    @Test
    public void parameterLevelsAndArguments() {
        Glider.params.clear();
        Glider.replicas = 0;
        Glider.addParam(100., "TSIM", "t");
        Glider.addParam(1, "N", "n", new SetOfInts(Renrilio.TypeSet.INS, 1, 3, 2));
        Glider.addParam(0.5, "P", "p", new SetOfDoubles(Renrilio.TypeSet.SET, 0.5, 0.7));
        // N has three values and P two, so there are 6 experiments. The last one, number 5, has N
        // 5 and P 0.7, while getParam still gives the declared 1.
        assertEquals(6, Glider.getNExperiments());
        assertEquals(1, new SetOfInts(Renrilio.TypeSet.ISF, 4, 0, 4).size());
        assertEquals(0.3, new SetOfDoubles(Renrilio.TypeSet.ISF, 0, 0.1, 0.3).get(3), 1e-12);
        ParamsLst e = Glider.getExperParams(5);
        assertEquals(5, ((IntParameter) e.get("N")).getValue());
        assertEquals(0.7, ((DoubleParameter) e.get("P")).getValue(), 0);
        assertEquals(1, ((IntParameter) Glider.getParam("N")).getValue());
        // setArgs returns null on success. Fixing N to 4 leaves only P's two levels, and REPLICAS
        // sets the replica count.
        assertNull(Glider.setArgs(new String[] {"TSIM=50", "N=4", "REPLICAS=3"}));
        assertEquals(3, Glider.getNReplicas());
        assertEquals(2, Glider.getNExperiments());
        assertEquals(4, ((IntParameter) Glider.getExperParams(1).get("N")).getValue());
        // A non-number, an unknown name, a negative replica count and a missing = each give a
        // non-null result.
        assertNotNull(Glider.setArgs(new String[] {"N=x"}));
        assertNotNull(Glider.setArgs(new String[] {"Q=1"}));
        assertNotNull(Glider.setArgs(new String[] {"REPLICAS=-1"}));
        assertNotNull(Glider.setArgs(new String[] {"TSIM"}));
        // The static params and replicas are reset so that later tests start empty.
        Glider.params.clear();
        Glider.replicas = 0;
    }

    /**
     * x0' = 1, x1' = x0, x2' = t from 0 to 1 with step 0.3: every method ends at 1 exactly (x0 = 1);
     * explicit Euler gives 0.36 for both others, the rest the exact 0.5.
     */
    @Test
    public void integrationMethodsEndAtTheTargetTime() {
        for (String meth : new String[] {"Euler", "EulerMod", "Heun", "RK4", "RKF"}) {
            NodeC c = new NodeC("c", new M()) {
                @Override
                public double rhs(int i, double t, double[] y) {
                    return i == 0 ? 1 : i == 1 ? y[0] : t;
                }
            };
            c.x = new Cont[] {new Cont("a", 0), new Cont("b", 0), new Cont("c", 0)};
            c.method(meth);
            c.setStep(0.3);
            // The solver must end exactly at 1, so the steps are 0.3, 0.3, 0.3 and then 0.1.
            c.solve(1);
            // Explicit Euler uses the start-of-step values: x0·h summed is 0·0.3 + 0.3·0.3 +
            // 0.6·0.3 + 0.9·0.1 = 0.36. The other methods reach the exact t²/2 = 0.5.
            double e = meth.equals("Euler") ? 0.36 : 0.5;
            assertArrayEquals(meth, new double[] {1, e, e}, c.getStates(), 1e-9);
        }
    }

    /** addLabels names the last curve; colouring one graph leaves the default palette alone. */
    @Test
    public void graphLabelsAndColours() {
        Vector<Vector<Point2D.Double>> pts = new Vector<Vector<Point2D.Double>>();
        pts.add(new Vector<Point2D.Double>(Arrays.asList(new Point2D.Double(0, 1), new Point2D.Double(0, 2))));
        Graph g = new Graph("g", 0, 1, 0, 2, pts, new String[] {"t", "a"});
        g.addLabels("b");
        // addLabels appends after t and a, so the new label b lands at index 2.
        assertEquals("b", g.Labels[2]);
        Color c0 = Renrilio.GCOLORS[0];
        g.setColors(0, Color.BLACK);
        assertEquals(Color.BLACK, g.getColors(0));
        // A graph built without labels still takes its colours from GCOLORS, and setColors on g
        // must not have written into that shared array.
        assertEquals(c0, new Graph("h", 0, 1, 0, 2, pts, null).getColors(0));
        assertEquals(c0, Renrilio.GCOLORS[0]);
    }
}

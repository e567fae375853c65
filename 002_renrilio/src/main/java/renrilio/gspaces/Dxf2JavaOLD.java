/*
 * Reads a DXF text file line by line and treats its group-code/value pairs as a small state
 * machine driven by boolean flags. It then turns the collected geometry into Glider/GSpaces source
 * files. main does all the parsing first, then links doors shared by two spaces and makes
 * duplicate space and door names unique, and only then starts generating code. mainHeadCode must
 * run before the other generators: it fills headCode, which every other generated file starts
 * with, and it writes each space class, whose doorCode consumes exitIndex and reads exitsCntr and
 * mainClassName.
 */
package renrilio.gspaces;

import renrilio.glider.List;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Converts a DXF drawing into Java sources for a Renrilio GSpaces model. LINE, TEXT, MTEXT and
 * POINT entities in the ENTITIES section, on the layers gSpaces and gDoors, are collected into
 * DxfSpace objects grouped by color. main then writes the main class, one class per space,
 * Interface, RandomWalker and Exit into the working directory. All state is kept in static fields
 * that main never resets.
 */
public class Dxf2JavaOLD {
    static int of = 5;
    /**
     * Full text of the generated main class, built in main from mainHeadCode, the fragment fields
     * below and setExperimentCode, then written in one call.
     */
    static String mainCode;
    static String spaceInitCode = "";
    /**
     * Fragments of the generated main method; main fills them only when at least one space was
     * found, except actCode, which always gets the display activation.
     */
    static String spaceSetupCode= "";
    static String addAgentsCode = "";
    /**
     * Body inserted into the generated setExperiment before the argument check; it stays empty
     * when the drawing yields no space.
     */
    static String addMobileAgGroupsCode = "";
    static String displayCode = "";
    static String actCode = "";
    /**
     * Date-stamped comment block that starts every generated file; it is empty until mainHeadCode
     * runs, so the other generators must be called after it.
     */
    static String headCode = "";
            
    /**
     * Spaces in the order their color first appears; this List is walked with 1-based indexes from
     * 1 to ll() throughout the class.
     */
    static List lstSpaces=new List();
    /**
     * Input file name without directory and .dxf suffix; it is used as the main class name and as
     * the qualifier of destination nodes in doorCode.
     */
    static String mainClassName;
    /**
     * Incremented once per gDoors LINE read, before door pairing, so it can exceed the number of
     * doors still sent to exit; it sizes the generated exit field in mainHeadCode.
     */
    static int exitsCntr=0; //Número de salidas al exterior del modelo.
    /**
     * Next slot of the generated exit array; doorCode advances it across all spaces, so slots are
     * handed out in the order spaces and their doors are written.
     */
    static int exitIndex=0;
    
    /**
     * Builds the start of the main class and, as a side effect, writes one source file per space.
     * fName only appears in the header comment; cName becomes the class name and the commented-out
     * package line.
     */
    public static String mainHeadCode(String fName, String cName){
        // The header carries the generation time, so regenerated files differ even when the
        // drawing does not.
        java.util.Date today = new java.util.Date();
        headCode = "/*\n";
        headCode += " * "+today.toString()+"\n";
        headCode += " *\n";
        headCode += " * This code was generated automaticaly\n";
        headCode += " * from "+fName+" Dxf file by\n";
        headCode += " * Dxf2Java Renrilio tool\n";
        headCode += " */\n";
        headCode += "\n";
        // Only the comment header above is shared with the other generated classes
        String code = headCode;
        code += "//Uncomment by package generation \n";
        code += "//package "+cName+";\n";
        code += "\n";
        code += "import renrilio.glider.Renrilio;\n";
        code += "import renrilio.glider.Glider;\n";
        code += "import renrilio.gspaces.Display;\n";
        code += "import renrilio.hla.GInterface;\n";
        code += "import renrilio.gspaces.GSpaces;\n";
        code += "\n";
        code += "/**\n";
        code += " *\n";
        code += " * BRIEF RESUME OF MODEL\n";
        code += " *\n";
        code += " * @author AUTHOR\n";
        code += " * @version VERSION\n";
        code += " */\n";
        code += "\n";
        code += "public class "+cName+"{\n";

        code += "\n /** \n";
        code += "  * Display node. Display the spaces on screen.\n";
        code += "  * \tparams: Node name, refreshment frecuency.\n";
        code += "  *\n";
        code += "  * @see renrilio.gspaces.Display\n";
        code += "  */";
        code += "\n  public static Display display = new Display(\"Display\",1.0);\n";
      

        code += "\n /** \n";
        // The exit field is declared only when gDoors lines were read, and its form matches how
        // doorCode refers to it: a single field for one exit, an array for more.
        if(exitsCntr>0){
            code += "  * Node of general exit for the model.\n";
            code += "  *\n";
            code += "  * @see renrilio.glider.Node\n";
            code += "  */\n";
            if(exitsCntr==1)
                code += "  public static Exit exit = new Exit();\n";
            else{
                // Example: exitsCntr = 3 gives two "new Exit()," lines from the loop plus a final
                // "new Exit()" without a comma, so the array has three elements, indexed 0 to 2 by
                // doorCode.
                code += "  public static Exit exit[] = {\n";
                for(int i=0;i<exitsCntr-1;i++)
                    code += "    new Exit(),\n";
                code += "    new Exit()\n  };\n";
            }   
            code += "\n";
        }
         
        code += "static double sTime;\n";
        
        
        System.out.println(lstSpaces);
        // Each iteration adds the space's static field to the main class and also writes that
        // space's own class file; a failed write is logged and the loop goes on with the next
        // space.
        for(int i=1;i<=lstSpaces.ll();i++){
            DxfSpace space = (DxfSpace)lstSpaces.getDat(i);
            System.out.println("\t Space: "+space);
            code += spaceDeclCode(space);
            try {
                spaceCode(space);
            } catch (IOException ex) {
                Logger.getLogger(Dxf2JavaOLD.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        return code;
    }
    
    /**
     * Produces one static field line in the main class; doors paired in main store getObjectName()
     * in sendto, so doorCode's mainClassName.sendto refers to this field.
     */
    static String spaceDeclCode(DxfSpace s){
        String code = "";
        System.out.println("SPACE: "+s.name);
        code += "public static "+s.getClassName()+" "+s.getObjectName()+" = " +
                "new "+s.getClassName()+"();\t// Declaration of the space "+s.getClassName()+"\n" ;
        return code;
    }
    
    
    /**
     * Writes the space's class file in the working directory, replacing any file of that name, and
     * relies on headCode already being set.
     */
    static void spaceCode(DxfSpace s)throws IOException{
        FileWriter fw = new FileWriter(s.getClassName()+".java");
        System.out.println("Creando la clase del espacio: "+s.getClassName());
        String code = headCode + "\n";
        
        code += "import renrilio.gspaces.Space;\n";
        code += "\n";
        code += " /**\n"+
                "  * Class "+s.getClassName()+".<br>\n"+
                "  *\n"+
                "  * GSpace space definition of DXF Room space. <br>\n"+
                "  * ----- <br>\n"+
                "  * Definicion del espacio GSpace del espacio Room DXF. <br>\n"+
                "  *\n"+
                "  * @version VERSION\n"+
                "  * @author AUTHOR\n"+
                "  * @since DATE\n"+
                "  * @see renrilio.gspaces.Space\n"+
                "  */\n";
        code += "public class "+s.getClassName()+" extends Space{\n\n";
        code += "    /**\n"+
                "     * "+s.getClassName()+" constructor.\n"+
                "     */\n";
        code += "    "+s.getClassName()+"(){\n";
        // The internal point comes from the space's POINT entity; spatial resolution and time
        // step are fixed at 1.0.
        code += "        super(\""+s.getClassName()+"\",\t// Space name\n"+
                "              "+s.x+",\t// x coordinate of an internal point\n"+
                "              "+s.y+",\t// y coordinate of an internal point\n"+
                "              1.0,\t// Spatial resolution\n"+
                "              1.0);\t// Time step\n";
        code += "    }\n\n";
        code += "    /**\n"+
                "     * "+s.getClassName()+" setup.\n"+
                "     */\n";
        code += "    public void setup(){\n";
        // Walls and doors are emitted before build(), so the generated setup registers all
        // geometry before the grid is built.
        code += wallCode(s);
        code += doorCode(s);
        code += "        build();\t\t\t// Grid construction\n" ;
        code += "    }\n}\n";
        // The file is written only once the whole text is assembled; an IOException from the
        // writer propagates to mainHeadCode, which logs it.
        fw.write(code);
        fw.close();

    }
    
    /**
     * Writes Interface.java, whose move sets each agent's velocity to its desired velocity (getVd)
     * unchanged; an IOException goes up to main, which does not catch it.
     */
    static void interfaceCode() throws IOException{
                
        FileWriter fw = new FileWriter("Interface.java");
        System.out.println("Creando la clase Interface: ");
        String code = headCode + "\n";
        
        code += "import renrilio.gspaces.MobileAgent;\n";
        code += "import renrilio.hla.GInterface;\n";
        code += "\n";
        code += "/**\n" +
                "    * Class Interface.<br>\n"+
                " *\n"+
                " * A BRIEF DESCRIPTION OF THE CLASS. <br>\n"+
                " *\n"+
                " *\n"+
                " * @version VERSION\n"+
                " * @author AUTHOR\n"+
                " * @since DATE\n"+
                " * @see renrilio.hla.GInterface\n"+
                " */\n";
        code += "public class Interface extends GInterface{\n\n";

        code += "    /** Agent set it velocity in a free way.\n"+
                "     *\n"+
                "     *@param t It is simulation time.\n"+
                "     *@param a It's the reference to a mobil agent type.\n"+
                "     */\n";
        code += "    public void move(Double t, MobileAgent a) {\n";
        code += "        double vx = a.getVd().getX();\n";
        code += "        double vy = a.getVd().getY();\n";
        code += "        a.setVelocity(vx, vy);\n";
        code += "    }\n";
        
        
        code += "}\n";
        fw.write(code);
        fw.close();
    }
    
    /**
     * Writes RandomWalker.java. The generated setVd draws theta with GRnd.unif(0, 2π) and sets the
     * desired velocity to (speed·cos theta, speed·sin theta), so its length equals the speed; e.g.
     * speed 2.0 and theta π/2 give about (0, 2.0).
     */
    static void randomWalkerCode() throws IOException{
        FileWriter fw = new FileWriter("RandomWalker.java");
        System.out.println("Creando la clase RandomWalker: ");
        String code = headCode;
        
        code += "import renrilio.glider.GRnd;\n";
        code += "import renrilio.glider.Message;\n";
        code += "import renrilio.gspaces.MobileAgent;\n";
        code += "import renrilio.gspaces.Space;\n";
        code += "import java.awt.Color;\n";
        code += "\n";
        code += "/**\n"+
                "    * Class RandomWalker.<br>\n"+
                " *\n"+
                " * The RandomWalker class simulates the movement of a mobile that free<br>\n"+
                " * stream between events that changes its direction at random.<br>\n"+
                " * -----<br>\n"+
                " * La clase RandomWalker simula el movimiento de un agente que se mueve en<br>\n"+
                " * linea recta entre eventos en los que cambia su direccion en forma aleatoria.\n"+
                " *\n"+
                " * @author AUTHOR\n"+
                " * @version VERSION\n"+
                " * @see renrilio.hla.Agent\n"+
                " */\n";
        code += "public class RandomWalker extends MobileAgent{\n";

        code += "\n";
        code += "    public RandomWalker(Message b, Space a, Color c, double s){\n";
        code += "        super(\"RandomWalker\", b, a, c, s);\n";
        code += "    }\n\n";
        code += "    public void setVd(){\n";
        code += "        double speed = body.getdoubleValue(\"speed\");\n";
        code += "        double theta = GRnd.unif(0, 2*Math.PI);\n";
        code += "        setVd(speed*Math.cos(theta), speed*Math.sin(theta));\n";
        code += "    }\n";
        code += "}\n";
        
        fw.write(code);
        fw.close();
    }
    
    /**
     * Writes Exit.java even when the drawing has no doors; unlike interfaceCode and
     * randomWalkerCode it catches its own IOException and only prints a message, so main still
     * finishes.
     */
    static void exitNodeCode() throws IOException{
        try {
            FileWriter fw = new FileWriter("Exit.java");
            System.out.println("Creando la clase Exit: ");
            String code = headCode;

            code += "import renrilio.glider.*;\n";
            code += "class Exit extends Node {\n";
            code += "    Exit() {\n";
            // The generated node adds itself to Glider.nodesl on construction and calls
            // Glider.endsimul() from fscan.
            code += "        super(\"exit\", 'E');\n";
            code += "        Glider.nodesl.add(this);\n";
            code += "    }\n";
            code += "    @Override\n";
            code += "    public void fscan() {\n";
            code += "        Glider.endsimul();\n";
            code += "    }\n";
            code += "}\n";

            fw.write(code);
            fw.close();
        } catch (IOException e) {
            System.err.println("No se pudo abrir el archivo Exit.java ");
        }
    }


    /**
     * Emits one addWall call per Segment in the order the LINE entities were read, start point
     * first, then end point.
     */
    static String wallCode(DxfSpace s){
        String code = "";
        code += "        // Walls of space "+s.getClassName()+"\n";
        for(int i=1;i<=s.lstWalls.ll();i++){
            Segment w=(Segment)s.lstWalls.getDat(i);
            String pad="\n             ";
            for(int j=0;j<s.name.length();j++)
                pad+=" ";
            
            code += "        addWall("+w.xi+", "+w.yi+", "+w.xo+", "+w.yo+");" +
                    "    // Xo,Yo,Xf,Yf\n" ;
        }
        return code;
    }
    
    
    /**
     * Emits one multi-line addDoor call per door; continuation lines are indented by pad, twelve
     * spaces plus one per character of the class name, e.g. 16 spaces for a class named Room.
     */
    static String doorCode(DxfSpace s){
        String code = "";
        code += "        // Doors of space "+s.getClassName()+"\n";
        for(int i=1;i<=s.lstDoors.ll();i++){
            GDoor d=(GDoor)s.lstDoors.getDat(i);
            String pad="            ";
            for(int j=0;j<s.getClassName().length();j++)
                pad+=" ";
            code += "        addDoor(\""+d.objName+"\", "+d.xi+", "+d.yi+", "+d.xo+", "+d.yo+", " +
                    "    // Xo,Yo,Xf,Yf\n" ;
            
            // With more than one exit, an exit-bound door gets the exit array element at
            // exitIndex; with exactly one it takes the else branch and names the single field
            // mainClassName.exit. Doors paired in main hold a space object name in sendto and also
            // take the else branch.
            if(exitsCntr>1 && d.sendto.equals("exit")){
                code += pad+mainClassName+"."+d.sendto+"["+exitIndex+"],\t// destiny node\n";
                exitIndex++;
            }else
                code += pad+mainClassName+"."+d.sendto+",           // destiny node\n";
            // The type is whatever the GDoor holds, and main sets 'B' on doors paired between two
            // spaces; capacity and delay are fixed at 1 and 0.0.
            code += pad+"'"+d.type+"',                    // type (U,B)\n";
            code += pad+"1,                      // capacity\n";
            code += pad+"0.0);                    // delay\n";
        }
        return code;
    }
    
  
    /**
     * main passes the bare class name here, so for a class named office the trace and statistics
     * files are office.trc and office.sta; the simulation time is fixed at 1000.0.
     */
    public static String mainMiddleCode(String fName){
        String code ="";
        
        code += "        GInterface.init(\"Interface\");\t// Set the interface class\n";
        code += "        Glider.setTitle(\""+fName+"\");\t// Set model name\n";
        code += "        Glider.trace(\""+fName+".trc\");\t// Set trace file name\n";
        code += "        Glider.stat(\""+fName+".sta\");\t// Set statistics file name\n";
        code += "        Glider.addAllNodesToStat();\t// Do statistics to all nodes\n";
        code += "        Glider.setTsim(1000.0);\t\t// Set simulation time\n";
        return code;
    }
      
    /**
     * The mobile agent group call goes before Renrilio.checkArgs, and it is empty when no space
     * was found.
     */
    public static String setExperimentCode(){
        String code = "";
        code += "    public static void setExperiment(String[] args) {\n";

        code += addMobileAgGroupsCode;
        
        code += "        Renrilio.checkArgs(args);\n";
        code += "        Glider.addPath(Renrilio.getExperDir());\n";
        code += "    }\n";

        return code;
    }
    
        
    /**
     * Expects the DXF path in args[0]. Each phase depends on static fields filled by the one
     * before, so parsing must finish before pairing, renaming and generation.
     */
    public static void main(String[] args) throws IOException {
        FileReader fr = new FileReader(args[0]);

        // i is reused: first as a position in the file name, then as the last character code read.
        int i = 0;
        String line = "";
        String layer = "";
        int color = -1;
        String xi = "";
        String xo = "";
        String yi = "";
        String yo = "";

        // lastCode is set by each group code 0 and cleared only at SECTION or ENDSEC.
        // enableSection, enableEntities and enableSpace step through "SECTION", group 2 and
        // "ENTITIES", and enableSpace stays true until ENDSEC.
        boolean lastCode = false;
        boolean enableSection = false;
        boolean enableEntities = false;
        boolean enableSpace = false;
        // enableLine, enableText and enablePoint mark the entity being collected; each of the
        // other enable flags means the next line is the value of the group code just seen.
        boolean enableLine = false;
        boolean enableLayerName = false;
        boolean enableColor = false;
        boolean enableOxi = false;
        boolean enableOyi = false;
        boolean enableOxo = false;
        boolean enableOyo = false;
        String spaceName = "";
        boolean enableText = false;
        boolean enablePoint = false;
        boolean enableSpaceName = false;

        // Example: "plans/office.dxf" gives "office". Only '/' counts as a directory separator,
        // and only the lowercase suffix ".dxf" is removed.
        mainClassName = args[0];
        i = mainClassName.lastIndexOf("/", mainClassName.length());
        if (i >= 0) {
            mainClassName = mainClassName.substring(i + 1);
        }
        i = mainClassName.lastIndexOf(".dxf", mainClassName.length());
        if (i >= 0) {
            mainClassName = mainClassName.substring(0, i);
        }
        // The main class file is created, emptying any existing one, before parsing starts; it is
        // written only at the end of main.
        FileWriter fw = new FileWriter(mainClassName + ".java");

        // space keeps the last space looked up or created from one entity to the next; it is null
        // only until the first space exists, which the color tests below rely on.
        DxfSpace space = null;
// Processing Dxf file

        while ((i = fr.read()) != -1) {
            // LF and CR both end a line, and empty lines are skipped, so LF, CR and CRLF files
            // split the same way.
            if (i == 10 || i == 13) {

                if (line.length() > 0) {

                    // Group codes are compared as exact strings right-aligned to width 3, as DXF
                    // text output writes them, so "0" without padding would not match. Group 0
                    // closes the pending entity before any other branch sees the line.
                    if (line.equals("  0")) {
                        lastCode = true;
                        if (enableLine) {
                            System.out.println("LINE END");

                            // Entities on other layers add nothing; their color and coordinates
                            // were never captured either, since capture waits for a gDoors or
                            // gSpaces layer.
                            if (layer.equals("gDoors") || layer.equals("gSpaces")) {
                                // The loop stops on the first space of the same color, or else
                                // leaves space on the last element, and the test after it decides.
                                // Example: colors [1, 3] and color 5 end on the color-3 space; 3 ≠
                                // 5, so a new color-5 space is appended.
                                for (int ii = 1; ii <= lstSpaces.ll(); ii++) {
                                    space = (DxfSpace) lstSpaces.getDat(ii);
                                    System.out.println("i: " + ii + "\t" + space.color + " ? " + color);
                                    if (space.color == color) {
                                        break;
                                    }
                                }
                                if (space == null || space.color != color) {
                                    space = new DxfSpace();
                                    space.color = color;
                                    System.out.println("New space...");
                                    lstSpaces.add(space);
                                }

                                if (layer.equals("gDoors")) {
                                    // Door coordinates are parsed with Float.valueOf and wall
                                    // coordinates with Double.valueOf, both of which ignore
                                    // surrounding whitespace; an empty string from a missing group
                                    // code throws NumberFormatException and ends the run.
                                    GDoor door = new GDoor(Float.valueOf(xi), Float.valueOf(yi), Float.valueOf(xo), Float.valueOf(yo));
                                    space.lstDoors.add(door);
                                    // Counts every door line, before any pairing.
                                    exitsCntr++;
                                } else {
                                    Segment d = new Segment(Double.valueOf(xi), Double.valueOf(yi), Double.valueOf(xo), Double.valueOf(yo));
                                    space.lstWalls.add(d);
                                }
                            }
                            // Clearing layer, color and the coordinates lets the next entity's
                            // capture guards, such as xi.equals(""), accept new values.
                            enableLine = false;
                            layer = "";
                            color = -1;
                            xi = "";
                            yi = "";
                            xo = "";
                            yo = "";

                        } else if (enableText) {
                            System.out.println("END TEXT");
                            if (layer.equals("gSpaces")) {
                                for (int ii = 1; ii <= lstSpaces.ll(); ii++) {
                                    space = (DxfSpace) lstSpaces.getDat(ii);
                                    System.out.println("i: " + ii + "\t" + space.color + " ? " + color);
                                    if (space.color == color) {
                                        break;
                                    }
                                }
                                if (space == null || space.color != color) {
                                    space = new DxfSpace();
                                    space.color = color;
                                    System.out.println("New space...");
                                    lstSpaces.add(space);
                                }
                                // Only the first character is upper-cased, so "room" becomes
                                // "Room"; an empty text value makes substring(0, 1) throw.
                                space.name = spaceName.substring(0, 1).toUpperCase() + spaceName.substring(1);
                            }
                            layer = "";
                            enableText = false;
                            spaceName = "";
                            color = -1;
                        } else if (enablePoint) {
                            System.out.println("END POINT");
                            if (layer.equals("gSpaces")) {
                                for (int ii = 1; ii <= lstSpaces.ll(); ii++) {
                                    space = (DxfSpace) lstSpaces.getDat(ii);
                                    System.out.println("i: " + ii + "\t" + space.color + " ? " + color);
                                    if (space.color == color) {
                                        break;
                                    }
                                }
                                if (space == null || space.color != color) {
                                    space = new DxfSpace();
                                    space.color = color;
                                    System.out.println("New space...");
                                    lstSpaces.add(space);
                                }
                                // The POINT supplies the internal point that spaceCode passes to
                                // the generated constructor.
                                space.x = Double.valueOf(xi);
                                space.y = Double.valueOf(yi);
                            }
                            layer = "";
                            enablePoint = false;
                            color = -1;
                            xi = "";
                            yi = "";
                        }
                    } else if (line.equals("ENDSEC") && lastCode) {
                        lastCode = false;
                        enableSection = false;
                        enableSpace = false;
                        System.out.println("END SECTION");
                    } else if (line.equals("SECTION") && lastCode) {
                        enableSection = true;
                        lastCode = false;
                    } else if (line.equals("  2") && enableSection) {
                        enableEntities = true;
                        enableSection = false;
                    } else if (line.equals("ENTITIES") && enableEntities) {
                        enableEntities = false;
                        enableSpace = true;
                        System.out.println("BEGIN SECTION " + line);
                    } else if (line.equals("LINE") && lastCode && enableSpace && !enableLine) {
                        enableLine = true;
                        System.out.println(line);
                    } else if (enableLine) {
                        if (line.equals("  8") && !enableLayerName) {
                            enableLayerName = true;
                        } else if (enableLayerName) {

                            if (layer.length() > 0) {
                                System.err.println("Error: registered layer name");
                            }
                            System.out.print("Layer " + line + "=>");
                            // Layer names are lowercased except the second character: "GSPACES"
                            // and "gspaces" both become "gSpaces", and "GDOORS" becomes "gDoors".
                            // Names shorter than 3 characters are kept as read.
                            if (line.length() < 3) {
                                layer = line;
                            } else {
                                layer = line.substring(0, 1).toLowerCase()
                                        + line.substring(1, 2).toUpperCase()
                                        + line.substring(2).toLowerCase();

                            }
                            enableLayerName = false;

                            System.out.println("Layer " + layer);
                        } else if (layer.equals("gDoors") || layer.equals("gSpaces")) {
                            // The value branches come before the group code tests, so a value line
                            // is consumed as a value and never read as a group code such as " 10".
                            if (enableColor) {
                                if (color > 0) {
                                    System.err.println("Error: registered color");
                                }
                                // Integer.valueOf does not accept spaces, so only the text after
                                // the last space is parsed: "     5" gives 5. An entity without
                                // group 62 keeps color -1 and joins the space of color -1.
                                color = Integer.valueOf(line.substring(line.lastIndexOf(" ") + 1));

                                enableColor = false;

                                System.out.println(layer + " COLOR " + color);
                            } else if (enableOxi) {
                                if (xi.length() > 0) {
                                    System.err.println("Error: registered Xi");
                                }
                                xi = line;

                                enableOxi = false;

                                System.out.println(layer + " Xi " + xi);
                            } else if (enableOyi) {
                                if (yi.length() > 0) {
                                    System.err.println("Error: registered Yi");
                                }
                                yi = line;

                                enableOyi = false;

                                System.out.println(layer + " Yi " + line);
                            } else if (enableOxo) {
                                if (xo.length() > 0) {
                                    System.err.println("Error: registered Xo");
                                }
                                xo = line;

                                enableOxo = false;

                                System.out.println(layer + " Xo " + line);
                            } else if (enableOyo) {
                                if (yo.length() > 0) {
                                    System.err.println("Error: registered Yo");
                                }
                                yo = line;

                                enableOyo = false;

                                System.out.println(layer + " Yo " + line);
                            } else if (line.equals(" 62") && enableColor == false) {
                                enableColor = true;
                            } else if (line.equals(" 10") && xi.equals("")) {
                                enableOxi = true;
                            } else if (line.equals(" 20") && yi.equals("")) {
                                enableOyi = true;
                            } else if (line.equals(" 11") && xo.equals("")) {
                                enableOxo = true;
                            } else if (line.equals(" 21") && yo.equals("")) {
                                enableOyo = true;
                            }

                        }
                    } else if ((line.equals("TEXT") || line.equals("MTEXT")) && lastCode && enableSpace && !enableText) {
                        enableText = true;
                        System.out.println(line);
                    } else if (enableText) {
                        if (line.equals("  8") && !enableLayerName) {
                            enableLayerName = true;
                        } else if (enableLayerName) {

                            if (layer.length() > 0) {
                                System.err.println("Error: registered layer name");
                            }
                            System.out.print("Layer " + line + "=>");
                            if (line.length() < 3) {
                                layer = line;
                            } else {
                                layer = line.substring(0, 1).toLowerCase()
                                        + line.substring(1, 2).toUpperCase()
                                        + line.substring(2).toLowerCase();

                            }
                            enableLayerName = false;

                            System.out.println("Layer " + layer);
                        } else if (layer.equals("gSpaces")) {
                            if (enableColor) {
                                if (color > 0) {
                                    System.err.println("Error: registered color");
                                }
                                color = Integer.valueOf(line.substring(line.lastIndexOf(" ") + 1));

                                enableColor = false;

                                System.out.println(layer + " COLOR " + color);
                            } else if (enableSpaceName) {
                                if (spaceName.length() > 0) {
                                    System.err.println("Error: registered space name");
                                }
                                spaceName = line;

                                enableSpaceName = false;

                                System.out.println(layer + " SPACE NAME " + spaceName);
                            } else if (line.equals(" 62") && enableColor == false) {
                                enableColor = true;
                            } else if (line.equals("  1") && enableSpaceName == false) {
                                enableSpaceName = true;
                            }

                        }
                    } else if (line.equals("POINT") && lastCode && enableSpace && !enableText) {
                        enablePoint = true;
                        System.out.println(line);
                    } else if (enablePoint) {
                        if (line.equals("  8") && !enableLayerName) {
                            enableLayerName = true;
                        } else if (enableLayerName) {

                            if (layer.length() > 0) {
                                System.err.println("Error: registered layer name");
                            }
                            System.out.print("Layer " + line + "=>");
                            if (line.length() < 3) {
                                layer = line;
                            } else {
                                layer = line.substring(0, 1).toLowerCase()
                                        + line.substring(1, 2).toUpperCase()
                                        + line.substring(2).toLowerCase();

                            }
                            enableLayerName = false;

                            System.out.println("Layer " + layer);
                        } else if (layer.equals("gSpaces")) {
                            if (enableColor) {
                                if (color > 0) {
                                    System.err.println(": COLOR SE LEYO 2 VECES");
                                }
                                color = Integer.valueOf(line.substring(line.lastIndexOf(" ") + 1));

                                enableColor = false;

                                System.out.println(layer + " COLOR " + color);
                            } else if (enableOxi) {
                                if (xi.length() > 0) {
                                    System.err.println("Error: registered Xi");
                                }
                                xi = line;

                                enableOxi = false;

                                System.out.println(layer + " Xi " + xi);
                            } else if (enableOyi) {
                                if (yi.length() > 0) {
                                    System.err.println("Error: registered Yi");
                                }
                                yi = line;

                                enableOyi = false;

                                System.out.println(layer + " Yi " + line);
                            } else if (line.equals(" 62") && enableColor == false) {
                                enableColor = true;
                            } else if (line.equals(" 10") && xi.equals("")) {
                                enableOxi = true;
                            } else if (line.equals(" 20") && yi.equals("")) {
                                enableOyi = true;
                            }

                        }

                    }

                    // The buffer is cleared after each non-empty line, whichever branch used it.
                    line = "";
                }

            } else {
                // Characters are appended one at a time, so any trailing spaces stay part of the
                // compared text.
                line += ((char) i);
            }
        }

        fr.close();

//Analizing door between spaces

        for (int l = 1; l <= lstSpaces.ll(); l++) {
            // A door still sent to exit is linked to another space's exit door with the same
            // endpoints in the same order, compared with ==, so both spaces must draw the door
            // with identical coordinates.
            DxfSpace s1 = (DxfSpace) lstSpaces.getDat(l);
            for (int d1 = 1; d1 <= s1.lstDoors.ll(); d1++) {
                GDoor d = (GDoor) s1.lstDoors.getDat(d1);
                if (d.sendto.equals("exit")) {
                    for (int il = 1; il <= lstSpaces.ll(); il++) {
                        if (l != il) {
                            DxfSpace s2 = (DxfSpace) lstSpaces.getDat(il);
                            for (int d2 = 1; d2 <= s2.lstDoors.ll(); d2++) {
                                GDoor dd = (GDoor) s2.lstDoors.getDat(d2);

                                if (dd.sendto.equals("exit")) {

                                    // Testing d.sendto again here means d is paired at most once:
                                    // after the first match its sendto holds a space object name.
                                    if (d.sendto.equals("exit")
                                            && d.xi==dd.xi
                                            && d.yi==dd.yi
                                            && d.xo==dd.xo
                                            && d.yo==dd.yo) {
                                        // Example: s1 named "Hall" and s2.getObjectName()
                                        // returning "kitchen" turn objName "door" into
                                        // "doorHallKitchen", with type 'B'.
                                        d.sendto =s2.getObjectName();
                                        d.objName =d.objName + s1.name +    d.sendto.substring(0, 1).toUpperCase()+ d.sendto.substring(1);
                                        d.type = 'B';
                                        s2.lstDoors.extract();
                                    }

                                }
                            }
                        }
                    }
                    // Unpaired exit doors whose name is still "door" get the space and destination
                    // appended, so in space "Hall" this gives "doorHallExit". This runs before the
                    // renaming below, so door names carry the space names as read from the TEXT
                    // entities.
                    if (d.objName.equals("door")) {
                        d.objName = d.objName + s1.name + d.sendto.substring(0, 1).toUpperCase() + d.sendto.substring(1);
                    }
                }
            }
        }

//Identify spaces diferenciating spaces with the same name
        for (int l = 1; l < lstSpaces.ll(); l++) {
            // Later spaces that share a name get _1, _2, and so on, and the first gets _0, so
            // three spaces named Room become Room_0, Room_1 and Room_2. The renamed spaces no
            // longer match the original name, so each group is counted once.
            DxfSpace s1 = (DxfSpace) lstSpaces.getDat(l);
            int sameName = 0;
            for (int il = l + 1; il <= lstSpaces.ll(); il++) {
                DxfSpace s2 = (DxfSpace) lstSpaces.getDat(il);
                if (s1.name.equals(s2.name)) {
                    sameName++;
                    s2.name = s2.name + "_" + sameName;
                }
            }
            if (sameName > 0) {
                s1.name = s1.name + "_0";
            }
        }

//Identify doors diferenciating doors with the same objName
        for (int l = 1; l <= lstSpaces.ll(); l++) {
            // The same scheme is applied to door object names, but only within each space, so
            // doors in different spaces may keep equal names.
            DxfSpace s1 = (DxfSpace) lstSpaces.getDat(l);
            for (int d1 = 1; d1 < s1.lstDoors.ll(); d1++) {
                GDoor d = (GDoor) s1.lstDoors.getDat(d1);
                int sameName = 0;
                for (int il = d1 + 1; il <= s1.lstDoors.ll(); il++) {
                    GDoor d2 = (GDoor) s1.lstDoors.getDat(il);
                    if (d.objName.equals(d2.objName)) {
                        sameName++;
                        d2.objName = d2.objName + "_" + sameName;
                    }
                }
                if (sameName > 0) {
                    d.objName = d.objName + "_0";
                }
            }
        }

        // args[0] is passed as given, so the header comment shows the path as typed. This call
        // also writes every space class file, so pairing and renaming must already be done.
        mainCode = mainHeadCode(args[0], mainClassName);
        // Without any space, the generated main only activates the display and adds no mobile
        // agent group.
        if(lstSpaces.ll()>0){
            DxfSpace s=(DxfSpace)lstSpaces.getDat(1);
            spaceSetupCode += "        GSpaces.setupSpaces();\t// Construyendo los espacios\n";
            displayCode += "        display.addAllSpaces();\n";
            
            actCode += "        GSpaces.actAll(0);\t// Activation time of all spaces\n";
            // The single agent group goes into the first space in lstSpaces, the first color
            // encountered, with RandomWalker as the agent class.
            addMobileAgGroupsCode =
                    "        GSpaces.addMobileAgGroups(args, \"MobileAgentsGroup\",\n"
                    +"            \""+s.getClassName()+",RandomWalker,1,YELLOW,1.0\",\n"
                    +"            \"Description of the first group of mobile agents\");\n";
        }

        actCode += "        Glider.act(0, display);\t\t// display activation at time=0\n";

        // Generated main order: experiment arguments, space setup, display, model settings,
        // activations, then Renrilio.process().
        mainCode += "\n    public static void main(String args[]){\n";
        mainCode += "        setExperiment(args);\n";
        mainCode += spaceInitCode;
        mainCode += spaceSetupCode;
        mainCode += displayCode;
        mainCode += mainMiddleCode(mainClassName);
        mainCode += actCode;
        mainCode += "        Renrilio.process();\t\t// Model processing\n";
        mainCode += "    }\n\n";
        // setExperiment is appended after main, inside the same class body and before the closing
        // brace.
        mainCode += setExperimentCode();
        
        mainCode += "}\n";
        fw.write(mainCode);
        fw.close();
        
        // These use headCode, so they must follow mainHeadCode; an IOException from the first two
        // ends main, while exitNodeCode handles its own.
        interfaceCode();
        randomWalkerCode();
        exitNodeCode();
        
        
    }
    
    
    
    

}

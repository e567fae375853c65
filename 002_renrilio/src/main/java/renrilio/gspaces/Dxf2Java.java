/*
 * Turns a DXF drawing into Java source for a simulation model: `main` reads the file as pairs of
 * lines, each a group code followed by its value, and collects LINE, POINT and TEXT/MTEXT entities
 * on the gSpaces and gDoors layers. Lines become walls or doors, and points and texts become
 * spaces, all grouped by their DXF color number. Doors are then paired across spaces or sent to an
 * exit node. Code generation goes through static fields shared by every method: `mainHeadCode`
 * must run first, since it fills `headCode`, which every later file writer prepends. The output is
 * a package directory named after the drawing, holding Model, one class per space, Interface,
 * RandomWalker and Exit.
 */
package renrilio.gspaces;

import static renrilio.gcompiler.G2Java.indent;
import static renrilio.glider.Renrilio.SEP;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds all parsing state and generated text in static fields, so one run handles exactly one DXF
 * file and the methods rely on being called in the order `main` uses.
 */
public class Dxf2Java {

    static int of = 5;
    /**
     * Built up by `main` from the head, constructor, main method, parameters, init and statistics
     * sections, then written to Model.java.
     */
    static String mainClassCode; //Model class
    static String addAgentsCode="";
    /**
     * Comment banner plus package line, set by `mainHeadCode` and reused as the start of every
     * generated file; writers called before it is set would emit files with no package line.
     */
    static String headCode="";
    /**
     * Every wall read from the gSpaces layer in file order, later distributed to spaces by
     * matching color.
     */
    static ArrayList<DXFWall> wallsLst=new ArrayList<>();
    /**
     * Every door read from the gDoors layer; their order decides which pairs `main` tries to match
     * first.
     */
    static ArrayList<DXFDoor> doorsLst=new ArrayList<>();
    /**
     * One entry per distinct color seen on a gSpaces POINT or TEXT; its order is the order of
     * fields, constructors, parameters and statistics in the generated Model.
     */
    static ArrayList<DXFSpace> spacesLst=new ArrayList<>();
    static String mainClassName;
    /**
     * Name of the Model instance as referenced inside generated space code, for example
     * `model.exit` in door definitions.
     */
    static String mainClassInstance;
    /**
     * Directory part of the input path including its trailing slash, or empty when the path has no
     * slash.
     */
    static String basePath;
    /**
     * Lower-cased file title; it serves both as the generated package name and as the output
     * directory under `basePath`.
     */
    static String packageName;
    static String title;
    /**
     * Number of exit nodes; the head, door, constructor and statistics generators all branch on it
     * (none, a single field, or an array), so it must not change between those calls.
     */
    static int exitsCntr=0;
    
    /**
     * Set when any LINE, POINT or TEXT entity sits on a layer named gSpaces in any letter case;
     * without it `main` stops before generating anything.
     */
    private static boolean gSpacesLayerFound = false;
    private static boolean gDoorsLayerFound = false;
    /**
     * Search for a space by color (color number is set in the DXF file).
     * If the space cannot be found, null is returned
     */
    static DXFSpace getSpace(int color){
        // A linear scan without a break, so if two spaces shared a color the last one would be
        // returned; the creators in `processPoint` and `processText` only add a space when this
        // returns null.
        DXFSpace sp=null;
        for(int i=0; i<spacesLst.size(); i++){
            DXFSpace p=spacesLst.get(i);
            if(p.color==color)
                sp=p;
        }
        return sp;
    }
    /**
     * Builds the common file header and the head of the main class "Model",
     * and writes the class file of every space.
     */
    public static String mainHeadCode(String fName){
        //Date of the system
        Date date = new Date();
        
        // Reset here rather than appended to, so it is rebuilt from scratch on each call.
        headCode = "/*\n";
        headCode += " * " + date.toString() + "\n";
        headCode += " *\n";
        headCode += " * This code was generated automaticaly\n";
        headCode += " * from " + fName + " Dxf file by\n";
        headCode += " * Dxf2Java Renrilio tool\n";
        headCode += " */\n";
        headCode += "\n";
        
        headCode += "package " + packageName + ";\n";
        headCode += "\n";
        
        // `headCode` is copied before the Model-only imports are added, so other generated files
        // get just the banner and the package line.
        String code = headCode;
        
        // Imports
        code += "import renrilio.glider.*;\n";
        code += "import renrilio.gspaces.Display;\n";
        code += "import renrilio.gspaces.GSpaces;\n";
        code += "import java.awt.Color;";
        code += "\n";
        
        // Comments
        code += "/**\n";
        code += " *\n";
        code += " * BRIEF RESUME OF MODEL\n"; 
        code += " *\n"; 
        code += " * @author AUTHOR\n"; 
        code += " * @version VERSION\n";
        code += " */\n";
        
        // Class declaration
        code += "public class " + mainClassName + " extends Glider{\n";

        // GSpaces space
        code += indent("GSpaces gSpaces;");
        code += indent("// Parameters");
        
        // Parameters for agents classes
        DXFSpace sp;
        String spName;
        // Emits two public fields per space, `<name>AgNumber` and `<name>AgSpeed`;
        // `setParametersCode` and `initCode` refer to fields by exactly these names.
        for(int i=0; i<spacesLst.size(); i++){
            sp=spacesLst.get(i);
            spName=sp.getObjectName();
            code += indent("public int " + spName + "AgNumber;");
            code += indent("public double " + spName + "AgSpeed;");
        };
        
        // Display node
        code += indent("/**");
        code += indent(" * Display node. Display the spaces on screen.");
        code += indent(" * \tparams: Node name, refreshment frequency.");
        code += indent(" *");
        code += indent(" * @see renrilio.gspaces.Display");
        code += indent(" */");
        code += indent("Display display;");
        
        
        //Exit Node if exists
        System.out.print("EXITS: " + exitsCntr);
        // With no exits no field is declared, which matches `constructorCode` and
        // `statisticsCode`, which also emit nothing for zero.
        if (exitsCntr > 0){
            code += indent("/**" );
            code += indent(" * Node of general exit for the model." );
            code += indent(" *" );
            code += indent(" * @see renrilio.glider.Node");
            code += indent(" */" );
            // One exit gives a plain field; more give a fixed-size array, for example exitsCntr =
            // 3 yields `new Exit[3]`, indexed later by each door's exit number.
            if (exitsCntr == 1){
                code += indent("Exit exit;");
            }else{
                code += indent("Exit[] exit = new Exit[" + exitsCntr + "];");
            }
        }
        
        System.out.println(spacesLst);
        // Spaces nodes
        for (int i = 0; i < spacesLst.size(); i++) {
            // Declares the field for each space and, as a side effect, writes that space's own
            // class file, so Model.java and the space files come out of the same pass.
            sp = spacesLst.get(i);
            System.out.println("\t Space: " + sp);
            
            code += indent("/**" );
            code += indent(" * Space " + sp.getClassName() + "." );
            code += indent(" *" );
            code += indent(" * @see renrilio.gspaces.Space");
            code += indent(" */" );
            code += indent(sp.getClassName() + " " + sp.getObjectName() + ";");
            
            // An I/O failure on one space file is logged and the loop goes on, so Model still
            // declares a field for a space whose class file may not exist.
            try {
                spaceCode(sp);
            } catch (IOException ex) {
                Logger.getLogger(Dxf2Java.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return code;
    }
    
    
    
    /**
     * Writes `<ClassName>.java` for one space inside the package directory; relies on `headCode`,
     * `basePath` and `packageName` already being set.
     */
    static void spaceCode(DXFSpace sp) throws IOException {
        FileWriter fw = new FileWriter(basePath + packageName + SEP + sp.getClassName() + ".java");
        System.out.println("Creando la clase del espacio: " + sp.getClassName() );
            
        // Starts from the shared header, so the space class lands in the same package as Model.
        String code = headCode;
        code += "import renrilio.gspaces.Space;\n";
        code += "\n";
        code += " /**" + "\n";
        code += "  * " + "Class " + sp.getClassName() + ".<br>\n";
        code += "  *\n";
        code += "  * GSpace space definition of DXF Room space. <br>\n";
        code += "  * ----- <br>\n";
        code += "  * " + "Definicion del espacio GSpace del espacio Room DXF. <br>\n";
        code += "  *\n";
        code += "  * @version VERSION\n";
        code += "  * @author AUTHOR\n";
        code += "  * @since DATE\n";
        code += "  * @see renrilio.gspaces.Space\n";
        code += "  */\n";
        code += "public class " + sp.getClassName() + " extends Space{\n\n";
        
        
        // Modelo al cual pertenece:
        code += indent("/**" );
        code += indent(" * Model to which the space " + sp.getClassName() + " belongs." );
        code += indent(" **/" );
        code += indent("Model model;");
        
        // Constructor
        code += "    /**\n";
        code += "     * " + sp.getClassName() + " constructor.\n";
        code += "     */\n";
        code += "    "+ sp.getClassName() + "(Model m){\n";
        // The generated constructor passes the space's internal point (the coordinates taken from
        // its gSpaces POINT) and a spatial resolution of 1.0 to Space, along with the model's
        // gSpaces, so Model must create gSpaces before any space.
        code += "        super(\"" + sp.getClassName() + "\",\t// Space name\n";
        code += "              " + sp.x +",\t\t// x coordinate of the internal point\n";
                
        code += "              " + sp.y + ",\t\t// y coordinate of the internal point\n";
        code += "              1.0,\t\t// Spatial resolution\n";
        code += "              m.gSpaces);\t//GSpaces model\n";
        
        // Keeps a reference to Model so setup code can reach `model.exit` and the other space
        // fields named in door definitions.
        code += indent(2, "model = m;");
        code += "    }\n\n";
        
        // Setup method
        code += "    /**\n";
        code += "     * " + sp.getClassName() + " setup.\n";
        code += "     */\n";
        code += "    @Override\n";
        code += "    public void setup(){\n";
        
        // Walls
        code += wallCode(sp);
        // Doors
        code += doorCode(sp);
        
        // The generated setup adds all walls and doors before calling `build()`, so the grid is
        // built with the full geometry.
        code += "        build();\t\t\t// Grid construction\n";
        code += "    }\n}\n";
        
        fw.write(code);
        fw.close();
    }
    /**
     * Interface class code
     */
    static void interfaceCode() throws IOException{
        // Writes Interface.java next to Model.java; like the other writers it must run after
        // `mainHeadCode` has filled `headCode`.
        FileWriter fw = new FileWriter(basePath + packageName + SEP + "Interface.java");
        System.out.println("Creando la clase Interface: " );
            
        String code = headCode;
        code += "import renrilio.gspaces.MobileAgent;\n";
        code += "import renrilio.hla.GInterface;\n";
        code += "\n";
        code += "/**\n";
        code += " * Class Interface.<br>\n";
        code += " *\n";
        code += " * A BRIEF DESCRIPTION OF THE CLASS. <br>\n";
        code += " *\n";
        code += " *\n";
        code += " * @version VERSION\n";
        code += " * @author AUTHOR\n";
        code += " * @since DATE\n";
        code += " * @see renrilio.hla.GInterface\n";
        code += " */\n";
        code += "public class Interface extends GInterface{\n\n";
        
        
        // Modelo al cual pertenece:
        code += indent("/**" );
        code += indent(" * Model to witch the Interface belongs." );
        code += indent(" **/" );
        code += indent("Model model;");
        
        // Constructor
        code += indent("/**" );
        code += indent(" * Constructor" );
        code += indent(" **/" );
        code += indent("public Interface(Model m){");
        code += indent(2, "super(m);" );
        code += indent(2, "model = m;" );
        code += indent("}");
        
        //move method
        code += "    /** Agent set it velocity in a free way.\n";
        code += "     *\n";
        code += "     *@param t It is simulation time.\n";
        code += "     *@param a It's the reference to a mobile agent type.\n";
        code += "     */\n";
        // The generated `move` sets each agent's velocity to its current desired velocity
        // `getVd()`, with no interaction between agents.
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
     * The class RandomWalker is like agent class created automatically. It a random walker.
     * 
     * @throws IOException 
     */
    static void randomWalkerCode() throws IOException{
        // Writes RandomWalker.java, the agent class `initCode` passes to every space's `addAgents`
        // call.
        FileWriter fw = new FileWriter(basePath + packageName + SEP + "RandomWalker.java");
        System.out.println("Creando la clase RandomWalker: " );
        String code = headCode;
        code += "import renrilio.glider.Message;\n";
        code += "import renrilio.gspaces.MobileAgent;\n";
        code += "import renrilio.gspaces.Space;\n";
        code += "import java.awt.Color;\n";
        code += "\n";
        code += "/**\n";
        code += " * Class RandomWalker. <br>\n";
        code += " *\n";
        code += " * The RandomWalker class simulates the movement of a mobile that free<br>\n";
        code += " * stream between events that changes its direction at random.<br>\n";
        code += " * -----<br>\n";
        code += " * La clase RandomWalker simula el movimiento de un agente que se mueve en<br>\n";
        code += " * linea recta entre eventos en los que cambia su direccion en forma aleatoria.\n";
        code += " *\n";
        code += " * @author AUTHOR\n";
        code += " * @version VERSION\n";
        code += " * @see renrilio.hla.Agent\n";
        code += " */\n";
        code += "public class RandomWalker extends MobileAgent{\n";
        code += "\n";
        code += "    public RandomWalker(Message b, Space a, Color c, double s){\n";
        code += "        super(\"RandomWalker\", b, a, c, s);\n";
        code += "    }\n\n";
        code += "    public void setVd(){\n";
        // The generated method draws a uniform angle theta in [0, 2π) and sets the desired
        // velocity to initialSpeed times (cos theta, sin theta); for example theta = π/2 gives (0,
        // initialSpeed).
        code += "        double theta = whereAmI().model.gRnd.unif(0, 2*Math.PI);\n";
        code += "        setVd(initialSpeed*Math.cos(theta), initialSpeed*Math.sin(theta));\n";
        code += "    }\n";
        code += "}\n";
        
        fw.write(code);
        fw.close();
    }
    /**
     * Create a Node-Exit class that is the exit for the model. 
     * its name is "Exit.java".
     * It is instanced in the constructor of the Model class
     */
    static void exitNodeCode() throws IOException{
        // Unlike the other writers this one handles its own IOException, printing a message
        // instead of passing the failure up to `main`.
        try {
            FileWriter fw = new FileWriter(basePath + packageName + SEP + "Exit.java");
            System.out.println("Creando la clase Exit: " );
            String code = headCode;
            code += "import renrilio.glider.*;\n\n";
            code += "/**\n";
            code += " * Generic exit node.\n";
            code += " **/\n";
            code += "class Exit extends Node {\n";
            code += indent("/**");
            code += indent(" * Model to witch the Exit node belongs.");
            code += indent(" **/");
            code += indent("final Model model;");
            code += indent("/**");
            code += indent(" * Class constructor.");
            code += indent(" **/");
            code += indent("Exit(Model m) {");
            // Every generated Exit instance gets the same node name "exit" and type letter 'E',
            // even when Model builds an array of them.
            code += indent(2, "super(\"exit\", 'E', m);");
            code += indent(2, "model = m;");
            code += indent("}");
            code += indent("@Override");
            code += indent("public void fscan() {");
            // When an agent reaches the exit, the generated `fscan` only prints the agent's name
            // and this node.
            code += indent(2, "System.out.println(\"Agent \"+model.mess.getName()+\" reaches \" + this);");
            code += indent("}");
            code += "}\n";
            fw.write(code);
            fw.close();
            
        } catch (IOException ex) {
           System.err.println("No se pudo abrir el archivo Exit.java");
        }
    }
    /**
     * Generate code for walls definition
     *@param p Space
     *@return Code string
     */
    static String wallCode(DXFSpace p){
        // Emits one `addWall` line per wall assigned to the space, in the order `main` added them,
        // with the start point followed by the end point.
        int j;
        String cd, cd1;
        cd = "        // Walls of space " + p.getClassName() + "\n";
        for (int i = 0; i < p.wallsLst.size(); i++) {
            DXFWall a = p.wallsLst.get(i);
            cd1 = "\n             ";
            for (j = 0; j < p.name.length(); j++) {
                cd1 += " ";
            }
            // Coordinates are written from the parsed doubles, so a value such as 2 read from the
            // file appears as 2.0 in the generated call.
            cd += "        addWall(" + a.xi + ", " + a.yi + ", " + a.xo + ", " + a.yo + ");    // Xo,Yo,Xf,Yf\n";    
                       
        }
        return cd;
    }
    /**
     * Generate code for Door Instance definition
     *@param p Space
     *@return Code string
     */
    static String doorCode(DXFSpace p){
        int j;
        String cd, cd1;
        // Builds a multi-line `addDoor` call per door: name, the two end points, destination node,
        // type, capacity and delay.
        cd = indent(2, "// Doors of space " + p.getClassName());
        for (int i = 0; i < p.doorsLst.size(); i++) {
            DXFDoor a = p.doorsLst.get(i);
            // Continuation padding: 12 spaces plus one per character of the class name, for
            // example 16 spaces for a 4-character class name, so the arguments line up under the
            // call.
            cd1 = "            ";
            for (j = 0; j < p.getClassName().length(); j++) {
                cd1 += " ";
            }
            cd += indent(2, "addDoor(\"" + a.getName() + "\", \t\t// Door name");  
            cd += indent(4, a.xi + ", " + a.yi + ", " + a.xo + ", " + a.yo + ", \t// Xo,Yo,Xf,Yf");
            
            // A door without a counterpart leads to an exit and is one-way ('U'); when there are
            // several exits, its `exit` number picks the array slot.
            if (a.oDoor == null){
                // Only more than one exit uses the indexed form; otherwise the plain `model.exit`
                // field is referenced, matching how `mainHeadCode` declared it.
                if(exitsCntr>1){
                    cd += cd1 + mainClassInstance + ".exit[" + a.exit + "], \t\t// destiny node\n";                    
                    cd += cd1 + "'U',\t\t\t// type (U,B)\n"; 
                }else{
                    cd += cd1 + mainClassInstance + ".exit, \t\t// destiny node\n";
                    cd += cd1 + "'U',\t\t\t// type (U,B)\n"; 
                }
            }else{
               // A paired door leads to the space holding its counterpart and is typed 'B'; this
               // relies on `oDoor.space` having been set while `main` assigned doors to spaces.
               cd += cd1 + mainClassInstance + "." + a.oDoor.space.getObjectName() +", \t\t// destiny node\n";   
               cd += cd1 + "'B',\t\t\t// type (U,B)\n"; 
            }
            
            // Every generated door gets capacity 1 and delay 0.0.
            cd += cd1 + "1, \t\t\t// capacity\n";
            cd += cd1 + "0.0); \t\t\t// delay\n";            
        }
        return cd;
    }
    
    /**
     * Called by `main` when the next group-0 line ends a LINE entity; a LINE on any other layer is
     * dropped.
     */
    public static void processLine(String layer, String color, String x1, String y1,
            String x2, String y2) {
        // Double.parseDouble and Integer.parseInt throw NumberFormatException, a subclass of
        // IllegalArgumentException, so a missing coordinate (still the empty string from the
        // reset) or a bad color stops the whole run.
        try{
            // Process data line
            if (layer.equals("gDoors")) {
                // On gDoors a LINE is a door segment; the color decides which space the door
                // belongs to.
                doorsLst.add(new DXFDoor(Double.parseDouble(x1), Double.parseDouble(y1),
                        Double.parseDouble(x2), Double.parseDouble(y2), 
                        Integer.parseInt(color)));
            } else if (layer.equals("gSpaces")) {
                // On gSpaces a LINE is a wall segment of the space with the same color.
                wallsLst.add(new DXFWall(Double.parseDouble(x1), Double.parseDouble(y1),
                        Double.parseDouble(x2), Double.parseDouble(y2), 
                        Integer.parseInt(color)));
            }

        }catch(IllegalArgumentException e){
            throw new RuntimeException("Invalid value of line arguments");
        }
    }

    /**
     * Called when a POINT entity ends; only points on gSpaces matter, and each gives the internal
     * point of the space of its color.
     */
    public static void processPoint(String layer, String color, String x1, String y1) {
        // Process data point
        System.out.println("END POINT");
        System.out.println("\tACA HAY QUE CHEQUEAR EL punto");
        System.out.println("\t>" + x1 + "<-->" + y1+ "<-->" + color);
        if (layer.equals("gSpaces")) {
            try{    
                // Mira si es un espacio
                DXFSpace sp = getSpace(Integer.parseInt(color));
                if (getSpace(Integer.parseInt(color)) == null) {
                    sp = new DXFSpace(Integer.parseInt(color));
                    spacesLst.add(sp);
                }
                // Coordinates are passed on as the raw strings read from the file; a second point
                // of the same color replaces nothing here but calls `setPoint` again on the same
                // space.
                sp.setPoint(x1, y1);
            }catch(IllegalArgumentException e){
                throw new RuntimeException("Invalid value point arguments");
            }
        }
    }

    /**
     * Called when a TEXT or MTEXT entity ends; a text on gSpaces names the space of its color,
     * creating the space if its point has not been seen yet.
     */
    public static void processText(String layer, String color, String spaceName) {
            // Process data text
        System.out.println("END TEXT");
        System.out.println("\tACA HAY QUE CHEQUEAR EL spaceName");
        
            try{
            // The layer check sits inside the try, so only color parsing failures on gSpaces texts
            // become the RuntimeException below.
            if (layer.equals("gSpaces")) {
                // Mira si es un espacio
                DXFSpace sp = getSpace(Integer.parseInt(color));
                if (getSpace(Integer.parseInt(color)) == null) {
                    sp = new DXFSpace(Integer.parseInt(color));
                    spacesLst.add(sp);
                }
                // With no group-1 value in the entity, the name set here is the empty string left
                // by the reset.
                sp.setName(spaceName);
                }
            }catch(IllegalArgumentException e){
                throw new RuntimeException("Invalid value text arguments");
            }
    }

    /**
     * Expects the DXF path in args[0]; with no argument the array access throws before anything is
     * read.
     */
    public static void main(String[] args){
/*
Lea las secciones de ENTITIES del archivo DXF. Cuando lee una línea que comienza
con el código de grupo 0, indica el inicio de una nueva entidad. Puede 
utilizar estructuras de instrucciones if-else para verificar el tipo 
de entidad (como POINT o TEXT) y procesar los datos de esa entidad en consecuencia.

Cuando encuentre una entidad que le interese (como un POINT o TEXT), puede
 extraer los datos necesarios (como coordenadas o valores de texto) utilizando
los códigos de grupo específicos asociados a esa entidad.

Una vez que haya procesado todas las entidades en la sección ENTITIES, puede 
cerrar el archivo DXF y continuar con su lógica adicional en el programa Java.

 */
        String layer = "";
        // 256 is DXF's ByLayer color, used when an entity has no group-62 code, so all such
        // entities fall into the one space with color 256.
        String color="256";
        String x1 = "";
        String y1 = "";
        String x2 = "";
        String y2 = "";
        String spaceName = "";
        int sectionType;
        String value = "";

        // Initialize variables to track the type of data being processed
        int processingLine = 0;
        // At most one of these three flags is 1 at a time; they say which kind of entity the group
        // codes now being read belong to.
        int processingText = 0;
        int processingPoint = 0;

        // The reader is closed only at the normal end of the loop; an exception leaves the catch
        // blocks to log it.
        try { 
            // Opened once; FileNotFoundException is caught below, after which execution still
            // reaches the gSpaces check and exits with status 1.
            BufferedReader reader = new BufferedReader(new FileReader(args[0]));
            String line1 = "";
            String line2 = "";
            String section1Name = "";
            boolean section1 = false;
            boolean section2 = false;
            
            // Reads two lines per turn, code and value; if the file has an odd number of lines,
            // the final unpaired line is ignored.
            while ((line1 = reader.readLine()) != null && (line2 = reader.readLine()) != null){
                // A non-numeric code line throws NumberFormatException, which neither catch below
                // handles, so it ends `main` with an exception.
                int code = Integer.parseInt(line1.trim());
                value = line2.trim();
                switch (code) {
                    // Group code 0 both closes the entity collected so far and opens the next one;
                    // the last entity in the file is therefore processed only if some group 0
                    // (such as ENDSEC) follows it.
                    case 0:
                        // Process previous entity based on type
                        if(processingLine == 1){ 
                            // Each dispatch uses the fields gathered since the previous group 0,
                            // so they must be handled before the reset below clears them.
                            processLine(layer,color, x1, y1, x2, y2);
                            processingLine = 0;
                        }else if (processingPoint == 1) {
                            processPoint(layer, color, x1, y1);
                            processingPoint = 0;
                        } else if (processingText == 1) {
                            processText(layer, color, spaceName);
                            processingText = 0;
                        }
                        // Reset variables for the next entity
                        layer = "";
                        // Resets every per-entity field so values from one entity never leak into
                        // the next, for example a stale end point into a following LINE.
                        color ="256";
                        x1 = "";
                        y1 = "";
                        x2 = "";
                        y2 = "";
                        spaceName = "";
                        // Check the section type
                        switch(value){
                            // Entering or leaving a section clears the entity flags, so structural
                            // markers are never taken for entities.
                            case "SECTION":                                
                                section1 = true;
                                processingLine = 0;
                                processingPoint = 0;
                                processingText = 0;  
                                break;
                            case "ENDSEC":
                                // Reset variables
                                section1 = false;
                                processingLine = 0;
                                processingPoint = 0;
                                processingText = 0;
                                sectionType = 0;
                                section1Name = "";
                                break; 
                            case "LINE":
                                processingLine = 1;
                                processingPoint = 0;
                                processingText = 0;
                                break; 
                            case "POINT":
                                processingPoint = 1;
                                processingLine = 0;
                                processingText = 0;
                                break; 
                            case "TEXT":
                            // MTEXT is handled the same way as TEXT; both give a space name
                            // through group code 1.
                            case "MTEXT": 
                                processingText = 1;
                                processingLine = 0; 
                                processingPoint = 0; 
                                break;  
                        }
                        break;
                    // Group 1 carries an entity's text string; it is kept only while a text entity
                    // is open.
                    case 1:
                        // Text for text entities
                        if (processingText == 1) {
                            spaceName = value;
                            System.out.println("TEXT: " + spaceName);
                        }
                        break;
                    case 2:
                        // Name of the section
                        if(section1 && section1Name.isEmpty()) {
                            // Only the first group-2 value after SECTION is taken as the section
                            // name; later group-2 values inside the same section leave it
                            // unchanged.
                            section1Name = value;
                            switch(value){
                                case "ENTITIES":                                
                                    section2 = true;
                                    break;
                            }
                        }
                        break;
                    // Group 8 is the layer name; a LINE may be on gSpaces or gDoors, while POINT
                    // and TEXT count only on gSpaces, and any other layer leaves `layer` empty so
                    // the entity is ignored.
                    case 8:
                        // Name of the layer
                        if(processingLine == 1 ){
                            // These flags are cumulative: once any LINE on the layer is seen they
                            // stay true.
                            gSpacesLayerFound = value.equalsIgnoreCase("gSpaces") || gSpacesLayerFound;
                            gDoorsLayerFound = value.equalsIgnoreCase("gDoors") || gDoorsLayerFound;
                            // Layer names are compared without regard to case, then rebuilt as
                            // "gSpaces" or "gDoors", which are the exact strings the process
                            // methods test.
                            if (value.equalsIgnoreCase("gSpaces") || value.equalsIgnoreCase("gDoors")){//Layer name in CamelCase {gSpaces | gDoors}: first char in lower case, second char in uppper case
                                // For example "GSPACES" becomes "g" + "S" + "paces" = "gSpaces",
                                // and "GDOORS" becomes "gDoors".
                                layer = value.substring(0,1).toLowerCase() + value.substring(1,2).toUpperCase() + value.substring(2).toLowerCase();
                            }
                        }else if ((processingPoint == 1 || (processingText == 1 )) && value.equalsIgnoreCase("gSpaces")){//Layer name in CamelCase
                            // A POINT or TEXT on gSpaces also proves the layer exists, so a
                            // drawing with only points and texts there still passes the check
                            // after the loop.
                            gSpacesLayerFound = true;
                            layer = value.substring(0,1).toLowerCase() + value.substring(1,2).toUpperCase() + value.substring(2).toLowerCase();
                        }
                        break;                       
                    // Group 62 is the color number; it stays a string until a process method
                    // parses it.
                    case 62:
                        // Entity color
                        color = value;
                        break;                               
                    // Groups 10/20 give the first point (a line's start, a point's position, or a
                    // text's insertion point); 11/21 give a line's end point.
                    case 10:
                        // Start x coordinate
                        x1 = value;
                        break;
                    case 20:
                        // Start y coordinate
                        y1 = value;
                        break;
                    case 11:
                        // End x coordinate for lines
                        x2 = value;
                        break;
                    case 21:
                        // End y coordinate for lines
                        y2 = value;
                        break;
                }
            }
            // Reached only when no exception occurs.
            reader.close();
            
        } catch (FileNotFoundException ex) {
            // Both failures are only logged; the check below then decides whether to go on.
            Logger.getLogger(Dxf2Java.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Dxf2Java.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Stops with exit status 1 before any directory or file is created when no gSpaces entity
        // was seen.
        if(!gSpacesLayerFound){
            System.err.println("WARNING: GSpaces layer not found in file " + args[0]);
            System.err.println("\t The model was not created.");
            System.exit(1);
        }
        System.err.println("");
        //
        // Asigno paredes y puertas a cada espacio
        //
        System.out.println("FALTA VERIFICAR NOMBRES DE ESPACIOS REPETIDOS");
        // Attaches each wall and door to every space of the same color; a color with no space
        // leaves its walls and doors unattached and so absent from the generated code.
        for(int i=0; i<spacesLst.size(); i++){
            DXFSpace sp=spacesLst.get(i);
            for(int j=0; j<wallsLst.size(); j++){
                DXFWall a=wallsLst.get(j);
                if (sp.color==a.color)
                    sp.wallsLst.add(a);
            }
            for(int j=0; j<doorsLst.size(); j++){
                DXFDoor a=doorsLst.get(j);
                System.out.println("Space: " + sp);
                System.out.println("Door: " + a);
                if (sp.color==a.color){
                    sp.doorsLst.add(a);
                    // Records the owning space, which `doorCode` later uses to name the
                    // destination of the paired door.
                    a.space = sp;  // Agrego el espacio donde se encuentra
                }
                System.out.println("Door: " + a);
            }
        }
        //
        // Verificar puertas correspondientes a cada espacio
        //
        for(int i=0; i<doorsLst.size()-1; i++){
            // Compares each door only with the doors after it and stops at the first j for which
            // `matchDoor` returns true, so each pair is examined once.
            DXFDoor a=doorsLst.get(i);
            for(int j=i+1; j<doorsLst.size(); j++){
                DXFDoor b=doorsLst.get(j);
                if (a.matchDoor(b))
                    break;
            }
        }
        // Si la puerta no tiene un homlogo entonces tiene al nodo
        // general de salida
        for(int i=0; i<doorsLst.size(); i++){
            // Doors that found no counterpart in the pairing pass are handed to the exit node.
            DXFDoor a=doorsLst.get(i);
            // `oDoor` stays null for unpaired doors; the same test in `doorCode` chooses between
            // an exit and another space.
            if(a.oDoor==null)
                a.setExit();
        }
        
        System.out.println("FALTA VERIFICAR NOMBRES DE PUERTAS REPETIDOS");
        
        System.out.println("LISTA DE ESPACIOS");
        for(int i=0; i<spacesLst.size(); i++)
            System.out.println("\t" + spacesLst.get(i));
        System.out.println("LISTA DE PAREDES");
        for(int i=0; i<wallsLst.size(); i++)
            System.out.println("\t" + wallsLst.get(i));
        System.out.println("LISTA DE PUERTAS");
        for(int i=0; i<doorsLst.size(); i++)
            System.out.println("\t" + doorsLst.get(i));
        // Fixed names: the generated model class is always Model and its instance in space code is
        // always model.
        mainClassName = "Model";
        mainClassInstance = "model";
        // Mira si está dentro de un directorio
        int i=args[0].lastIndexOf("/", args[0].length());
        // Splits the path at its last '/', for example "plans/house.dxf" gives title "house.dxf"
        // and basePath "plans/".
        if(i>=0){
            title=args[0].substring(i+1);
            basePath=args[0].substring(0,i+1);
        }else{
            title=args[0];
            basePath="";
        }
        // Quitamos la extensión .dxf
        i=title.lastIndexOf(".dxf", title.length());
        // Only a lower-case ".dxf" is removed; "house.dxf" becomes "house", while a name ending in
        // ".DXF" keeps its extension.
        if(i>=0){
            title=title.substring(0,i);
        }
        // "House" would give package and directory "house"; the directory sits next to the input
        // file.
        packageName=title.toLowerCase();
        // El nombre del paquete coincide con el nombre del archivo
        File fl=new File(basePath + packageName); 
        // `mkdir` creates one level only, so basePath must already exist.
        if(!fl.exists()){   //Create the directory if not exists
            fl.mkdir();
        }
        // Main class
        mainClassCode = mainHeadCode(args[0]);
        // `mainHeadCode` must run first: it fills `headCode`, which the later writers reuse, and
        // writes the space classes, while the remaining sections are indented into the class body.
        mainClassCode += indent(constructorCode());
        mainClassCode += indent(mainCode());
        mainClassCode += indent(setParametersCode());
        mainClassCode += indent(initCode());
        mainClassCode += indent(statisticsCode());
        mainClassCode += "}\n";
        
        // Creación de clases
        try {
            // Writes Model.java, then the helper classes; an IOException from Model.java or from
            // Interface or RandomWalker skips the writers after it.
            FileWriter fw=new FileWriter(basePath + packageName + SEP + mainClassName + ".java");
            fw.write(mainClassCode);
            fw.close();
            //-------- Creacion de la clase Interface.java 
            interfaceCode();
            //-------- Creacion de la clase RandomWalker.java
            randomWalkerCode();
            //-------- Creacion de la clase nodos Exit
            exitNodeCode();
        } catch (IOException ex) {
            Logger.getLogger(Dxf2Java.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
    
    /**
     * The generated `init` sets up the spaces before agents are added, then thermalises them,
     * registers the display and activates spaces and display at time 0.
     */
    public static String initCode() {
        String code = "// Model inicialization\n"; 
        code += "@Override\n";
        code += "public final void init() {\n";
        // `setupSpaces` comes before `addAgents`, so each space's walls and doors exist before
        // agents are placed in it.
        code += indent("gSpaces.setupSpaces();\t// Construyendo los espacios\n");
        code += indent("gInterface.init();\t// Combinando agentes y espacios");
        System.out.println("spacesLst: " + spacesLst);
        // One `addAgents` call per space, using that space's `AgNumber` and `AgSpeed` fields and
        // the generated RandomWalker class of this package.
        for(var sp : spacesLst){
            var spName = sp.getObjectName();
            System.out.println("\taddAgents del espacio " + sp);
            // For example, an object name "hall" in package "house" yields
            // `hall.addAgents(hallAgNumber, house.RandomWalker.class, Color.YELLOW,
            // hallAgSpeed);`.
            code += indent(spName + ".addAgents(" + spName + "AgNumber, " + packageName + ".RandomWalker.class, Color.YELLOW, " + spName + "AgSpeed);");
        }
        // Agent positions are thermalised before `gSpaces.act(0)` starts the spaces.
        code += indent("gSpaces.thermalisation(100);\t//Thermalization of the initial position of the agents");
        code += indent("display.addAllSpaces();\t// Display all spaces");
        code += indent("//trace(\"Model.trc\");\t// Trace file");
        code += indent("gSpaces.act(0);\t// Activation time=0 for all spaces");
        code += indent("act(0, display);\t// Display activation at time=0");
        code += "}";
        
        return code;
    }
    
    /**
     * The generated `setParameters` copies the parameter values into the per-space fields declared
     * by `mainHeadCode`.
     */
    public static String setParametersCode() {
        String code = "// Set Parametters\n"; 
        code += "@Override\n";
        code += "public final void setParameters() {\n";
        code += indent("setTsim();");
        // Parameter names must match those registered in `mainCode`, for example "hallAgNumber"
        // and "hallAgSpeed" for a space named hall, or the lookup in `paramLst` finds nothing.
        for(var sp : spacesLst){
            String spName = sp.getObjectName();
            // AgNumber is read as an IntParameter and AgSpeed as a DoubleParameter, matching the
            // int 1 and the double 1.0 defaults given in `mainCode`.
            code += indent(spName + "AgNumber = ((IntParameter)paramLst.get(\"" + spName + "AgNumber\")).getValue();");
            code += indent(spName + "AgSpeed = ((DoubleParameter)paramLst.get(\"" + spName + "AgSpeed\")).getValue();");
        }
        code += "}";
        return code;
    }
    
    /**
     * The generated `main` registers the simulation time, defaulting to 600.0, and two parameters
     * per space, then checks the arguments and starts the simulation of Model.
     */
    public static String mainCode() {
        String code = "// Main method\n"; 
        code += "public static void main(String[] args) {\n";
        code += indent("title = \"" + title + "\";");
        code += indent("setDescription(\"Readme.txt\");");
        // The value type given to `addParam` (double here, int for agent counts) decides the
        // parameter kind that `setParameters` casts to.
        code += indent("addParam(600.0, \"TSIM\", \"Time of simulation\");");
        // Defaults per space are 1 agent at speed 1.0, with descriptions that use the space's
        // class name.
        for(var sp : spacesLst){
            String spName = sp.getObjectName();
            String className = sp.getClassName();
            code += indent("addParam(1, \"" + spName + "AgNumber\", \"Number of agents in " + className + "\");");
            code += indent("addParam(1.0, \"" + spName + "AgSpeed\", \"Speed of agents in " + className + "\");");
        }
        
        // Argument checking comes after every `addParam` call, so all parameters are registered
        // first.
        code += indent("Glider.checkArgs(args, Model.class);");
        code += indent("Renrilio g = new Renrilio();");
        code += indent("Glider.setRenrilio(g);");
        code += indent("Glider.setRenrilio(g);");
        
        code += indent("g.simulate(Model.class);");
        code += "}";
        
        return code;
    }
    
    /**
     * The generated constructor creates gSpaces, the interface, the display and the exit nodes
     * before the spaces, then reads parameters and names the statistics file.
     */
    public static String constructorCode() {
        String code = "/**\n" +
                    " * Model constructor.\n" +
                    " * @param _r Replica index.\n" +
                    " * @param _s Random series seeds.\n" +
                    " * @param _p Parameters list.\n" +
                    " */\n" +
                    "public Model(int _r, Integer[] _s, ParamsLst _p){\n" +
                    indent("super(_r, _s, _p);");
        // Space constructors pass `m.gSpaces` to Space, so this line must come before the spaces
        // are created below.
        code += indent("gSpaces = new GSpaces(this, 1.0);");
        // Assigns the inherited `gInterface` field that the generated `init` later calls; the
        // Interface class comes from `interfaceCode`.
        code += indent("gInterface = new Interface(this);");
        code +=  indent("display = new Display(\"Display\",1.0,gSpaces);");
        //Verificando cantidad de nodos de salida
        if(exitsCntr==1){
            // The exit count decides whether a single Exit is created or the array declared by
            // `mainHeadCode` is filled; door definitions in the space classes refer to these
            // exits.
            code +=  indent("exit = new Exit(this);");
        }else if(exitsCntr>1){
            // The loop bound is written as a literal, for example 3 for three exits, matching the
            // array size in the field declaration.
            code +=  indent("for(int _i=0; _i<" + exitsCntr + "; _i++){");
            code +=  indent(2, "exit[_i] = new Exit(this);");
            code +=  indent("};");
        }
        // Instanciando los espacios
        for(int i=0; i<spacesLst.size(); i++){
            // Creates one instance per space in the order of `spacesLst`; the field names come
            // from `getObjectName`, as in `mainHeadCode`.
            DXFSpace p=spacesLst.get(i);
                code +=  indent(p.getObjectName() + " = new " + p.getClassName() + "(this);");
        }
        // Called last, after all components exist, so the parameter values land in fields that
        // already belong to a fully built model.
        code +=  indent("setParameters();");
        // Statistics file of the model, written by statistics()
        code +=  indent("statOutputFile(\"" + mainClassName + ".sta\");");
        // Ends the constructor with a newline so the next section starts on its own line.
        code +=  "}\n";
        return code;
    }
    
    /**
     * The generated `statistics` registers the exit nodes first, then every space through
     * `GSpaces.addStat`.
     */
    public static String statisticsCode(){
        String code = "/**\n" + 
                        " * Statistics actions.\n" +
                        " */\n" + 
                        "@Override\n" + 
                        "public final void statistics() {\n";
        // Branches on the exit count the same way as the constructor, so statistics cover exactly
        // the exits that were created.
        if(exitsCntr==1){
            code +=  indent("addStat(exit);");
        }else if(exitsCntr>1){
            code +=  indent("for(int _i=0; _i<" + exitsCntr + "; _i++){");
            code +=  indent(2, "addStat(exit[_i]);");
            code +=  indent("};");
        }
        for(int i=0; i<spacesLst.size(); i++){
            // Each space is added with this model as the second argument, in the same order as the
            // constructor created them.
            DXFSpace p=spacesLst.get(i);
                // Writes the `GSpaces.addStat` call with the space's object name, which must match
                // the field declared in the Model head.
                code +=  indent("GSpaces.addStat(" + p.getObjectName() + ", this);");
        }
        code +=  "}";
        return code;
    }
}

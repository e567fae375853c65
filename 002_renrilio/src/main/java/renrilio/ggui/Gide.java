/*
 * Holds the GUI's shared static state and starts the application. main parses the command line,
 * loads or creates the per-user config file, reads the component library table from the jar,
 * translates the messages again and opens MainFrame. setFiles records the opened model file and
 * derives the model name, working folder and temporary folder from it, and unsetFiles clears them
 * again. g2Java, compile and runModel each build a command and a CLASSPATH from the tool paths
 * that setup read, then pass them to runCmd, which streams the child's output into
 * MainFrame.messArea. setup must run before these methods and before the library lookups, since
 * they read the paths and the gguirc table it fills.
 */
package renrilio.ggui;

import renrilio.glider.GStr;
import renrilio.glider.Renrilio;
import renrilio.glider.Utilities;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * This class implements the GUI entry point. Its duty is centralize all
 * resources used through all application, and allow an easy access to all
 * levels of the graphical user interface.
 */

public class Gide {

    /**
     * Icon.createImageIcon adds the image name and ".gif" to this prefix and looks the result up
     * on the classpath, so "G" becomes "/images/G.gif".
     */
    public static final String PATHIMAGE = "/images/"; // note the path
							// separator used
							// internally
    public static final File FGGUIRC = new File("configggui.rc");

    private static File cwd = new File(""); // current directory
    private static File cwf = new File(""); // current file (file opened)
    private static File tmpdir = new File(""); // temporary directory
    private static String model = ""; // set when a model file is opened

    private static String pathSeparator;
    private static String javaClassPath;
    private static String userHome;
    private static String javaCmd;
    private static String javacCmd;
    private static String renrilioJar;
    private static String javacupJar;
    private static String jcommonJar;
    private static String jfreechartJar;
    private static String language;

    public static int MAXITEMS = 20;
    /**
     * This is computed once, when the class loads, as 20 * 20 = 400, so changing MAXITEMS later
     * does not change it; getLabels sizes its table by this value.
     */
    public static int MAXLABELS = MAXITEMS * MAXITEMS;
    public static int X0FRAME = 50;
    public static int Y0FRAME = 30;
    public static final int WFRAME = 800;
    public static final int HFRAME = 600;
    public static final int SIZEICON = 64;
    public static String[] compbase = { "Components", "G", "L", "I", "D", "E",
	    "R", "C", "A", "O", "mess", "Ag", "messAg" };
    public static String[] toolbase = { "TBase", "new", "open", "close",
	    "save", "saveas", "saveall", "print", "undo", "redo", "copy",
	    "cut", "paste", "mlibrary", "help" };
    public static String[] tbarbase = { "Tools", "conn", "drag", "makemodel",
	    "makecode", "makejcode",
	    "title", "init", "decl", "proc", "stats", "compile", "simul",
	    "animate" };
    public static String[][] menubase = {
	    { "file", "new", "open", "close", "SEP", "savemodel", "savecode",
		    "SEP", "save", "saveas", "saveall", "SEP", "print", "imp",
		    "exit" },
	    { "edit", "undo", "redo", "SEP", "cut", "copy", "paste", "SEP",
		    "drag", "rotate", "prop", "SEP", "delconn", "connprop" },
	    { "insert", "G", "L", "I", "D", "E", "R", "C", "A", "O", "SEP",
		    "conn", "SEP", "mess", "SEP", "Ag", "messAg" },
	    { "options", "tgmodel;title;init;decl;proc;stats", "tgcode",
		    "tjcode", "ttrace",
		    "tsimul", "tstats",
		    "tgraph"
	    },
	    { "build", "all", "SEP", "jbuild", "compile", "run" },
	    { "tools" }, { "statistics", "chi2GoFT" },
	    { "help", "manual", "mlibrary", "contents", "search", "about" } };
    public static String[][] labelbase;

    /**
     * Gide messages, translated through Utilities.
     * 
     * @see Utilities
     */
    public static String name = Utilities.translate("name");
    public static String langname = Utilities.translate("language");
    public static String version = Utilities.translate("version");
    public static String date = Utilities.translate("date");
    public static String creally = Utilities.translate("creally");
    public static String ereally = Utilities.translate("ereally");
    public static String fnotfound = Utilities.translate("fnotfound");
    public static String rnotfound = Utilities.translate("rnotfound");
    public static String comcancel = Utilities.translate("comcancel");
    public static String warea = Utilities.translate("warea");
    public static String marea = Utilities.translate("marea");
    public static String gfiles = Utilities.translate("gfiles");
    public static String fileExists = Utilities.translate("fileExists");
    public static String replaceQuestion = Utilities.translate("replaceQuestion");

    /**
     * Inner Icon names.
     */
    public static String tgmodel = "tgmodel", tgcode = "tgcode",
	    tjcode = "tjcode", tstats = "tstats", ttrace = "ttrace",
	    tsimul = "tsimul", tgraph = "tgraph", savemodel = "savemodel",
	    savecode = "savecode", save = "save", saveas = "saveas",
	    saveall = "saveall", close = "close", open = "open", lnew = "new",
	    imp = "imp", exit = "exit", all = "all", jbuild = "jbuild",
	    compile = "compile", run = "run", chi2GoFT = "chi2GoFT",
	    help = "help", about = "about",

    simul = "simul", copy = "copy", cut = "cut", paste = "paste",
	    activate = "activate",

    ok = "ok", cancel = "cancel",

    title = "title", init = "init", decl = "decl", proc = "proc",
	    stats = "stats",

    g = "G", l = "L", i = "I", d = "D", e = "E", r = "R", c = "C", a = "A",
	    o = "O", mess = "mess", Ag = "Ag", messAg = "messAg";

    /**
     * Colors in the GUI.
     */
    public static Color background = new Color(225, 225, 235),
	    bgactive = Color.white, bgfocus = Color.blue;

    /**
     * The configuration file
     */
    public static List<String[]> gguirc;
    public static String[][] libsComp;
    public static String[] libs;

    static MainFrame mainFrame;

    /**
     * The field initializers ran at class load, before checkArgs chose a language, so this
     * translates each message again. It also replaces ok and cancel, which start out as the plain
     * keys "ok" and "cancel".
     */
    public static void setLabels() {
	name = Utilities.translate("name");
	langname = Utilities.translate("language");
	version = Utilities.translate("version");
	date = Utilities.translate("date");
	creally = Utilities.translate("creally");
	ereally = Utilities.translate("ereally");
	ok = Utilities.translate("ok");
	cancel = Utilities.translate("cancel");
	fnotfound = Utilities.translate("fnotfound");
	rnotfound = Utilities.translate("rnotfound");
	warea = Utilities.translate("warea");
	marea = Utilities.translate("marea");
	gfiles = Utilities.translate("gfiles");
	fileExists = Utilities.translate("fileExists");
	replaceQuestion = Utilities.translate("replaceQuestion");
    }

    /**
     * Reads file plus ".properties" and splits each line on any character of sep, storing token k
     * of line n in labels[n][k]. Rows after the last line stay null. A line with a third token, or
     * a file longer than MAXLABELS lines, throws ArrayIndexOutOfBoundsException. A missing file
     * only prints fnotfound, and the all-null table is returned.
     */
    public static String[][] getLabels(String file, String sep) {
	BufferedReader r;
	String inputLine;
	StringTokenizer st;
	int linenum = 0, tokennum = 0;
	String[][] labels = new String[MAXLABELS][2]; // max size, irrelevant

	try {
	    r = new BufferedReader(new FileReader(file + ".properties"));
	    inputLine = r.readLine();
	    while (inputLine != null) {
		st = new StringTokenizer(inputLine, sep);
		while (st.hasMoreTokens()) {
		    labels[linenum][tokennum] = new String(st.nextToken());
		    tokennum++;
		}
		// The column resets for each line, but linenum still advances on a blank line, which
		// leaves that row null.
		tokennum = 0;
		inputLine = r.readLine();
		linenum++;
	    }
	    r.close();
	} catch (FileNotFoundException e) {
	    System.err.println(fnotfound);
	} catch (IOException e) {
	    e.printStackTrace();
	}
	return labels;
    }

    /**
     * Collects column 0 of gguirc and drops a name only when it repeats the previous row's name,
     * so the result keeps file order: rows lib1, lib1, lib2, lib1 give [lib1, lib2, lib1]. An
     * empty gguirc gives an empty array.
     */
    public static String[] getLibs() {
	ArrayList<String> temp = new ArrayList<String>();
	int count = 0;
	String name = "";
	for (String[] rc : gguirc) {
	    if (count == 0) {
		name = rc[0];
		temp.add(rc[0]);
	    } else if (!name.equals(rc[0])) {
		temp.add(rc[0]);
		name = rc[0];
	    }
	    count++;
	}
	String[] retval = new String[temp.size()];
	for (int i = 0; i < retval.length; i++)
	    retval[i] = temp.get(i);
	return retval;
    }

    /**
     * Method for Inter-frame use.
     * @param i
     * @return 
     */
    public static String getLibs(int i) {
	return libs[i];
    }

    /**
     * Returns column 1 of each row whose column 0 equals lib, in file order; a lib that matches no
     * row gives an empty array.
     */
    public static String[] getLibsComp(String lib) {
	ArrayList<String> temp = new ArrayList<String>();
	for (String[] rc : gguirc) {
	    if (lib.equals(rc[0]))
		temp.add(rc[1]);
	}
	String[] retval = new String[temp.size()];
	for (int i = 0; i < retval.length; i++)
	    retval[i] = temp.get(i);
	return retval;
    }

    /**
     * Builds one component list per entry of getLibs, so libsComp[i] lines up with libs[i]. A
     * library name that appears twice gets the same full list twice.
     */
    public static String[][] getLibsComp() {
	String ls[] = getLibs();
	String r[][] = new String[ls.length][];
	for (int i = 0; i < ls.length; i++)
	    r[i] = getLibsComp(ls[i]);
	return r;
    }

    /**
     * Method for Inter-frame use.
     * @param i
     * @return 
     */
    public static String[] getLibsComp(int i) {
	return libsComp[i];
    }

    /**
     * Method for Inter-frame use.
     * @param i
     * @param j
     * @return 
     */
    public static String getLibsComp(int i, int j) {
	return libsComp[i][j];
    }

    /**
     * Does the same scan as getLibsComp(String) but for any column; field must be below the length
     * of every matching row, or ArrayIndexOutOfBoundsException is thrown.
     */
    public static String[] getLibField(String lib, int field) {
	ArrayList<String> temp = new ArrayList<String>();
	for (String[] rc : gguirc) {
	    if (lib.equals(rc[0]))
		temp.add(rc[field]);
	}
	String[] retval = new String[temp.size()];
	for (int i = 0; i < retval.length; i++)
	    retval[i] = temp.get(i);
	return retval;
    }

    public static File getCwd() {
	return cwd;
    }

    public static File getCwf() {
	return cwf;
    }

    public static File getTmpdir() {
	return tmpdir;
    }

    public static String getModel() {
	return model;
    }

    /**
     * The lowercased model name matches the folder that compile scans and the package that
     * runModel starts, so "Bank" gives "bank".
     */
    public static String getPackage() {
	return getModel().toLowerCase();
    }

    /**
     * Joins the model name and the suffix with a dot, so model "Bank" with "out" gives "Bank.out".
     */
    public static String getFileName(String suf) {
	return model + (suf != "" ? "." : "") + suf;
    }

    /**
     * Builds cwd, the separator, Renrilio.PATHTMP (only for the "out" suffix), then the model file
     * name. For cwd /home/u/m, model Bank and "java" the result is /home/u/m, SEP, then Bank.java.
     * When SEP is not "/", the whole path is wrapped in double quotes.
     */
    public static String getAbsPath(String filename) {
	String file = cwd.getAbsolutePath() + Renrilio.SEP
		+ (filename == "out" ? Renrilio.PATHTMP : "")
		+ getFileName(filename);
	if (Renrilio.SEP != "/")
	    file = "\"" + file + "\"";
	return file;
    }

    /**
     * Upper-cases the first letter and cuts off the extension and its dot. If getExtension returns
     * "g" for bank.g, substring(1, 6 - 1 - 1) leaves "ank", which gives "Bank". path is the
     * absolute path minus the name, so it keeps the trailing separator.
     */
    public static String setFiles(File f) {
	String name = f.getName();
	String extension = Utilities.getExtension(f);
	String path = f.getAbsolutePath().substring(0,
		f.getAbsolutePath().length() - name.length());

	model = name.substring(0, 1).toUpperCase()
		+ name.substring(1, name.length() - extension.length() - 1);
	cwf = f;
	cwd = new File(path);

	// The temporary folder sits inside the model folder. mkdir returns false and changes nothing
	// when the folder already exists, so reopening a model reuses it.
	tmpdir = new File(cwd.getAbsolutePath() + Renrilio.SEP + Renrilio.PATHTMP);
	tmpdir.mkdir(); // for simulation
	GStr.setOut(tmpdir.getAbsolutePath(), getFileName("out"));

	return extension;
    }

    /**
     * Closes GStr.fout before emptying tmpdir. Only direct children are deleted, and tmpdir.delete
     * fails without any notice if a subfolder remains. Afterwards cwd and cwf are null, so
     * setFiles must run again before any build method.
     */
    public static void unsetFiles() {
	GStr.close(GStr.fout);
	File[] content = tmpdir.listFiles();
	if (content != null) {
	    for (File f : content)
		f.delete();
	}
	tmpdir.delete();

	model = "";
	cwd = null;
	cwf = null;
	tmpdir = new File("");
    }

    /**
     * CLI options.
     * @param args 
     */
    private static void checkArgs(String[] args) {
	// Only args[0] is checked as an option. -h and -v print and exit. -l with no value lists
	// Renrilio.llangs and exits; otherwise it sets the language and moves cntr to 2. args[cntr]
	// must then be an existing file, or a usage hint is printed and the program exits with status
	// 0. For example, "-l es bank.g" opens bank.g in "es", while "-x" exits.
	int cntr = 0;
	Renrilio.setLanguage("en"); // default language
	if (args.length > 0) {
	    switch (args[0].toLowerCase()) {
	    case "-h":
	    case "-help":
	    case "--help":
		System.err.println("Usage:\tjava -jar renrilio.jar [OPTION]");
		System.err.println("Usage:\tjava -jar renrilio.jar [FILE]");
		System.err
			.println("Usage:\tjava -jar renrilio.jar -l <LANG> [FILE]");
		System.err.println("\nRenrilio Simulation platform\n");
		System.err.println("  -h, -help\t\tShow this help");
		System.err
			.println("  -v, -version\t\tShow version information and exit");
		System.err
			.println("  -l  -language <LANG>\t\tSet the GUI languaje");
		System.exit(0);
	    case "-v":
	    case "-version":
	    case "--version":
		System.err.println("renrilio.jar version \"6.3r0\"");
		System.exit(0);
	    case "-l":
	    case "-language":
	    case "--language":
		if (args.length == 1) {
		    System.err
			    .println("The following list contains all the languages suported.");
		    String langs = "";
		    for (String lang : Renrilio.llangs)
			langs += lang + " ";
		    System.err.println("\t" + langs);
		    System.exit(0);
		} else {
		    Renrilio.setLanguage(args[1]);
		    cntr = 2;
		}
	    // Reached by falling through from -l when a value is given, and by any other first
	    // argument; the -h and -v cases never reach it because System.exit does not return.
	    default:
		break;
	    }
	    System.out.println("ARGS: " + args.length + "\t Cntr: " + cntr);
	    if (args.length > cntr) {
		File f = new File(args[cntr]);
		if (f.isFile()) {
		    setFiles(f);
		    System.out.println("CWD: " + cwd);
		    System.out.println("CWF: " + cwf);
		    System.out.println("Model: " + model);
		} else {
		    String params = "";
		    for (String p : args)
			params += " " + p;
		    System.err
			    .println("java -jar renrilio.jar: invalid option -- '"
				    + params + "'");
		    System.err
			    .println("Try 'java -jar renrilio.jar --help' for more information.");
		    System.exit(0);
		}
	    }
	}
    }

    public static void main(String[] args) {
	// When SEP equals this escaped backslash pair, it is doubled before any path is built with it.
	if (Renrilio.SEP.equals("\\\\")) {
	    Renrilio.SEP += Renrilio.SEP;
	    System.out.println("SEP: -->" + Renrilio.SEP + "<--");
	}
	// The order matters: checkArgs sets the language and may call setFiles, setup reads the config
	// and the library table, setLabels translates for the chosen language, and only then is
	// MainFrame built.
	checkArgs(args);
	setup();
	setLabels();
	mainFrame = new MainFrame();
	mainFrame.setVisible(true);
	mainFrame.setFont(Renrilio.FONT);
    }

    /**
     * Each config line is matched by its prefix, and the value is whatever follows the prefix and
     * its space, so "lang es" gives "es". If javacupJar names no file, the program exits with
     * status 1; unknown lines are printed and skipped. Only the branch for a missing config file
     * fills javaCmd, javacCmd and renrilioJar by default.
     */
    public static void setup() {

	pathSeparator = System.getProperty("path.separator");
	javaClassPath = System.getProperty("java.class.path");
	userHome = System.getProperty("user.home") + Renrilio.SEP;

	try {
	    // home/.galatearc
	    String configFile = userHome + ".galatearc";
	    File configF = new File(configFile);
	    if (configF.exists()) {
		BufferedReader configTxt = new BufferedReader(new FileReader(
			configF));
		String line = null;
		while ((line = configTxt.readLine()) != null) {
		    if (line.startsWith("lang ")) {
			language = line.substring(5);
		    } else if (line.startsWith("javaCmd ")) {
			javaCmd = line.substring(8);
		    } else if (line.startsWith("javacCmd ")) {
			javacCmd = line.substring(9);
		    } else if (line.startsWith("renrilioJar ")) {
			renrilioJar = line.substring(12);
			// For example, "/opt/g/renrilio.jar" leaves "/opt/g/".
			Renrilio.renrilioDir = renrilioJar.replace(
				"renrilio.jar", "");
		    } else if (line.startsWith("renrilioWeb ")) {
			Renrilio.webSite = line.substring(12);
		    } else if (line.startsWith("javacupJar ")) {
			javacupJar = line.substring(11);
			if (!(new File(javacupJar)).isFile()) {
			    System.err
				    .println("NO SE ENCUENTRA EL ARCHIVO "
					    + javacupJar);
			    System.exit(1);
			}
		    } else if (line.startsWith("jcommon ")) {
			jcommonJar = line.substring(8);
		    } else if (line.startsWith("jfreechart ")) {
			jfreechartJar = line.substring(11);
		    } else {
			System.out.println("ESTA LINEA SOBRA " + line);
		    }
		}
	    } else {
		// When the file does not exist, it is created with defaults derived from the running
		// JVM: renrilioJar is the jar (or classes folder) holding this class, whose manifest
		// names the other jars, and whose folder is renrilioDir; java/javac come from java.home.
		BufferedWriter configTxt = new BufferedWriter(
			new FileWriter(configF));
		configTxt.write("lang en\n");
		renrilioJar = new File(Gide.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		javaCmd = System.getProperty("java.home") + Renrilio.SEP + "bin"
			+ Renrilio.SEP + "java";
		javacCmd = javaCmd + "c";
		Renrilio.renrilioDir = new File(renrilioJar).getParent();
		System.out.println("RENRILIO JAR " + renrilioJar);
		configTxt.write("javaCmd " + javaCmd + "\njavacCmd " + javacCmd + "\nrenrilioJar " + renrilioJar + "\n");
		configTxt.close();
	    }
	} catch (IOException | java.net.URISyntaxException e) {
	    e.printStackTrace();
	}
	// The table rows are split on "|", so the regex needs the escape. getLibs and getLibsComp
	// iterate gguirc and need it loaded first.
	gguirc = Utils.loadLabelsFormJar("/config/ggui.rc", "\\|");

	libs = getLibs();
	libsComp = getLibsComp();
    }

    /**
     * Runs G2Java on the current model file in the model directory. Success is reported only when the process
     * exits with status 0.
     */
    public static void g2Java() {
	// No -cp argument is passed, so the child JVM takes its class path from the CLASSPATH variable
	// set here. cwf.getName is relative, which resolves because runCmd starts the process in cwd.
	ArrayList<String> cmd = new ArrayList<String>();
	Map<String, String> env = new HashMap<String, String>();

	cmd.add(javaCmd);
	cmd.add("renrilio.gcompiler.G2Java");
	cmd.add(cwf.getName());

	String classPath = renrilioJar + pathSeparator + javacupJar;
	if ((javaClassPath != null) && (javaClassPath.length() > 0))
	    classPath += pathSeparator + javaClassPath;
	env.put("CLASSPATH", classPath);

	if (runCmd(cmd, env, cwd.getAbsolutePath()) == 0) {
	    MainFrame.messArea.append("BUILD SUCCESSFUL" + "\n");
	}
    }

    /**
     * Passes each .java file directly inside cwd/<model in lowercase> to javac. That folder must
     * exist, or listFiles returns null and the loop throws NullPointerException. At least one file
     * must be found, because runCmd reads cmd.get(1).
     */
    public static void compile() {
	ArrayList<String> cmd = new ArrayList<String>();
	Map<String, String> env = new HashMap<String, String>();

	cmd.add(javacCmd);

	for (File f : (new File(getCwd() + Renrilio.SEP + model.toLowerCase()))
		.listFiles()) {
	    if (f.isFile()) {
		String file = f.getPath();
		if (file.toLowerCase().endsWith(".java"))
		    cmd.add(file);
	    }
	}
	System.out.println("renrilioJar -->" + renrilioJar + "<--");
	String classPath = "." + pathSeparator + renrilioJar;
	System.out.println("classPath -->" + classPath + "<--");
	if ((javaClassPath != null) && (javaClassPath.length() > 0))
	    classPath += pathSeparator + javaClassPath;
	env.put("CLASSPATH", classPath);

	if (runCmd(cmd, env, cwd.getAbsolutePath()) == 0) {
	    MainFrame.messArea.append("COMPILATION SUCCESSFUL\n");
	}
    }

    /**
     * Runs the compiled model in its own JVM, using the model directory as
     * working directory.
     */
    public static void runModel() {
	// Starts the class Model in the lowercased package, for example bank.Model, looked up from "."
	// (cwd), with jcommon and jfreechart added to the class path.
	ArrayList<String> cmd = new ArrayList<String>();
	Map<String, String> env = new HashMap<String, String>();

	cmd.add(javaCmd);
	cmd.add(model.toLowerCase() + ".Model");

	String classPath = "." + pathSeparator + renrilioJar + pathSeparator
		+ jcommonJar + pathSeparator + jfreechartJar;
	if ((javaClassPath != null) && (javaClassPath.length() > 0))
	    classPath += pathSeparator + javaClassPath;
	env.put("CLASSPATH", classPath);

	System.out.println("CLASSPATH: " + classPath);
	if (runCmd(cmd, env, cwd.getAbsolutePath()) == 0) {
	    MainFrame.messArea.append("SIMULATION SUCCESSFUL\n");

	}
    }

    /**
     * Echoes the command to messArea, which needs cmd to have at least two elements, then starts
     * it in dir with env added to the inherited environment. Each stdout line is copied into
     * messArea while a second thread copies stderr. Returns the exit code; it stays 1 if the wait
     * is interrupted. An IOException, such as a missing executable, ends the whole application
     * with status -1.
     */
    public static int runCmd(ArrayList<String> cmd, Map<String, String> env,
	    String dir) {
	int exitValue = 1;
	try {
	    System.out.println("CMD: " + cmd);
	    System.out.println("ENV: " + env);
	    System.out.println("DIR: " + dir);
	    if (cmd.size() >= 3) {
		MainFrame.messArea.append("\"" + cmd.get(0) + "\" -cp "
			+ env.get("CLASSPATH") + " " + cmd.get(1) + " "
			+ cmd.get(2) + "\n");
	    } else {
		MainFrame.messArea.append("\"" + cmd.get(0) + "\" -cp "
			+ env.get("CLASSPATH") + " " + cmd.get(1));
	    }
	    ProcessBuilder pb = new ProcessBuilder(cmd);
	    pb.environment().putAll(env);
	    pb.directory(new File(dir));
	    Process p = pb.start();
	    BufferedReader stdOut = new BufferedReader(new InputStreamReader(
		    p.getInputStream()));
	    BufferedReader stdErr = new BufferedReader(new InputStreamReader(
		    p.getErrorStream()));
	    // stderr is read beside stdout, so a child that fills one pipe is not left blocked
	    Thread errReader = new Thread(() -> stdErr.lines().forEach(s -> {
		System.out.println("+++Error: " + s);
		MainFrame.messArea.append("Error:\t" + s);
	    }));
	    errReader.start();
	    String s;
	    while ((s = stdOut.readLine()) != null)
		MainFrame.messArea.append("\t" + s + "\n");
	    // Joining the stderr reader before waitFor ensures every error line has been shown before
	    // the exit code is returned.
	    errReader.join();
	    exitValue = p.waitFor();
	} catch (IOException e) {
	    e.printStackTrace();
	    System.out.println("Exception: " + e);
	    System.exit(-1);
	} catch (InterruptedException ex) {
	    Logger.getLogger(Gide.class.getName()).log(Level.SEVERE, null, ex);
	}
	return exitValue;
    }

    /**
     * @return true if a model name is set.
     */
    static boolean isAModelSet() {
	// unsetFiles resets model to "", so this becomes false once a model is closed.
	return !model.isEmpty();
    };
}

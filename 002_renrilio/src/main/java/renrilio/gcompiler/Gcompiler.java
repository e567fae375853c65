package renrilio.gcompiler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * This class is the G compiler: It builds the classes and runs them. 
 * Gcompiler -[options] modelname
 * <br>
 * [options]: the combination between the following options:
 * <br>
 * c - Compiles the .java files and generates the .class files.
 * <br>
 * j - Generates the .java files.
 * <br>
 * r - Runs the model.
 * <br>
 * h - Printout usage.
 */
public class Gcompiler {
	
	public final static String SEP = System.getProperty("file.separator");
	public final static String CLASSPATH = System.getProperty("java.class.path");
	
	/**
	 * Runs a command
	 * @param cmd the command to be executed.
	 */
	public static void runCommand(String cmd) {
		BufferedReader bri = null; 
		BufferedReader bre = null; 
		try {
			System.out.println("CMD: " + cmd); 
			System.out.println(System.getenv("PWD"));
			Process proc = Runtime.getRuntime().exec(cmd);
			bri = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			bre = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
			// stderr is read beside stdout, so a child that fills one pipe is not left blocked
			BufferedReader errLines = bre;
			Thread errReader = new Thread(() -> errLines.lines().forEach(l -> System.out.println("+++Error: " + l)));
			errReader.start();
			String line;
			while ((line = bri.readLine()) != null) System.out.println(line);
			errReader.join();
		} catch (IOException | InterruptedException e) { e.printStackTrace();
			System.out.println("Exception: " + e);
			System.exit(-1);
		}
	}

	/**
	 * main routine of the class compiler
	 * 
	 * @param args the arguments of the program
	 */
	public static void main(String[] args) {
		String directory = "";
		String explicit_cp = ".;..";
		String implicit_cp = ".";
		String mainClass_mv = "";
		String mainClass_op = "";
		String fName = "";
		String cmd;
		String c_cp = ":";
		String sCmdc;
		String sCmdj;
		// The model path is the last argument, after the options.
		String models = args.length > 0 ? args[args.length - 1] : "-";
		int    index = models.lastIndexOf(SEP);
		if (SEP != "/") { 
			sCmdc = "\""; 
			sCmdj = ";"; 
		}			
		// This splits off the directory, so "dir/foo.g" gives directory "dir/" and models "foo.g".
		if (index != -1) {
			directory  = models.substring(0, index);
			models   = models.substring(index + 1, models.length()); 
			explicit_cp = directory;
			implicit_cp = directory;
			directory  = directory + SEP;
		}
		index = models.indexOf('.');
		// The class name is the model name up to its first dot, with the first letter in upper
		// case, so "foo.g" gives "Foo".
		fName  = models.substring(0, 1).toUpperCase() + models.substring(1, (index > 0 ? index : models.length()));
		// G2Java writes the classes of package <name lower-cased> into directory/<package>/.
		String pkg = fName.toLowerCase();
		
		int i = 0; 
		// Each leading "-" argument is a string of one-letter flags handled in order, so "-jcr"
		// generates, compiles, then runs.
		while (i < args.length && args[i].startsWith("-")) { 
			String arg = args[i++]; 
			for (int j = 1; j < arg.length(); j++) {
				cmd = ""; 
				char flag = arg.charAt(j);
				switch (flag) {
				case 'c': 
					cmd = "javac -cp " + CLASSPATH;
					File[] sources = new File(directory + pkg).listFiles();
					for (int k = 0; sources != null && k < sources.length; k++)
						if (sources[k].getName().endsWith(".java")) cmd += " " + sources[k].getPath();
					
					break;

				case 'j':							
					// The j option appends ".g" to the last argument, so the model is named
					// without its extension.
					cmd = "java -cp " + CLASSPATH + ":" + System.getenv("CLASSPATH") + " renrilio.gcompiler.G2Java " + args[args.length - 1] + ".g";
					System.out.println("*********************");
					System.out.println(cmd);
					System.out.println("*********************");

					break;
				case 'r': 
					cmd = "java -cp " + implicit_cp + File.pathSeparator + CLASSPATH
							+ " " + pkg + "." + G2Java.mname;

					break;
				case 'h': 
					System.out.println("gcompiler. RENRILIO Compiler\n" + 
										"\tUSAGE:\n\n\t java renrilio.gcompiler.Gcompiler -[jcr] modelname \n\n" + 
										"\t -j, Create .java model files.\n" + 
										"\t -c, Create .class model files.\n" + 
										"\t -r, Run model"); 
					break;

				default:
					System.err.println("Error: illegal option " + flag);
				}
				if (cmd != "") 
					runCommand(cmd);
			}
		}
		// If every argument starts with "-", no model name follows and usage is printed.
		if (i == args.length)
			System.err.println("Usage: java renrilio.gcompiler.Gcompiler -[jcr] modelname");
		else System.out.println("Success!");
	}
}

package renrilio.glider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;

/**
 * Flujos de salida de la simulacion: la traza y la salida del usuario.
 */
public class GStr {

    /** Flujo de la traza; null mientras no se abra un archivo de traza */
    public static PrintStream ftrace;

    /** Flujo de la salida del usuario; por omision la salida estandar */
    public static PrintStream fout = System.out;

    /**
     * Abre (o crea vacio) el archivo <I>name</I> del directorio <I>dir</I>.
     * 
     * @param dir   Directorio; null para el directorio actual
     * @param name  Nombre del archivo
     * @return      El flujo abierto, o null si no se pudo abrir
     */
    public static PrintStream open(String dir, String name) {
        try {
            return new PrintStream(new File(dir, name));
        } catch (FileNotFoundException err) {
            System.err.println("Error: no se pudo abrir el archivo " + name + ": " + err.getMessage());
            return null;
        }
    }

    /**
     * Escribe el texto <I>s</I> como una linea del flujo <I>ps</I>. Un flujo
     * null (archivo no abierto) no escribe nada.
     */
    public static void add(PrintStream ps, String s) {
        if (ps != null)
            ps.println(s);
    }

    /**
     * Cierra el flujo <I>ps</I>; la salida y el error estandar quedan abiertos.
     */
    public static void close(PrintStream ps) {
        if (ps != null && ps != System.out && ps != System.err)
            ps.close();
    }

    /**
     * Dirige la salida del usuario (fout) al archivo <I>name</I> de <I>dir</I>.
     */
    public static void setOut(String dir, String name) {
        close(fout);
        fout = open(dir, name);
    }
}

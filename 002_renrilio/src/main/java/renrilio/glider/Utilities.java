package renrilio.glider;

import java.awt.Color;
import java.io.File;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Funciones de uso comun: textos traducidos, extensiones de ficheros, colores y etiquetas de
 * los graficos.
 */
public class Utilities {

    /**
     * Texto de la clave en el idioma actual (ResourceBundle Renrilio.flang). Sin el fichero o
     * sin la clave retorna la propia clave.
     */
    public static String translate(String key) {
        try {
            ResourceBundle b = ResourceBundle.getBundle(Renrilio.flang, Renrilio.getLocale());
            return b.containsKey(key) ? b.getString(key) : key;
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * Extension del fichero, sin el punto; "" si no tiene.
     */
    public static String getExtension(File f) {
        String n = f.getName();
        int i = n.lastIndexOf('.');
        return i > 0 && i < n.length() - 1 ? n.substring(i + 1) : "";
    }

    /**
     * Color de java.awt.Color con ese nombre (YELLOW, red...), o null si no existe.
     */
    public static Color getColorByName(String name) {
        try {
            return (Color) Color.class.getField(name.trim().toUpperCase()).get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Etiquetas por omision de un grafico de n curvas: la 0 del eje X y de 1 a n las curvas.
     */
    public static String[] Labels(int n) {
        String[] l = new String[n + 1];
        l[0] = "X";
        for (int i = 1; i <= n; i++)
            l[i] = "V_" + i;
        return l;
    }
}

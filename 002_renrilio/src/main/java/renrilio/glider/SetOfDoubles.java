/*
 * Builds an ordered list of double levels from a set kind and its numbers: count-spaced between
 * two ends (INF), a count of steps from a start (INS), steps from a start to an end (ISF), or the
 * values as given (SET). Bad combinations print an error and end the process; an unknown kind
 * throws.
 */
package renrilio.glider;

import java.util.ArrayList;

public class SetOfDoubles extends ArrayList<Double> {
    Renrilio.TypeSet setType;
    
    public SetOfDoubles(Renrilio.TypeSet type,double ... params) {
        setType=type;
        double[] p=new double[params.length];
        switch(type) {
            // Reads start, count, end: count must be whole, equal ends need count 1 and distinct
            // ends at least 2. For (0,5,1) delta is 0.25, the loop adds 0.25, 0.5, 0.75 and the
            // end is added exactly, giving five values.
            case INF: // Parámetros: Inicio,Número,Fin (Deben ser distintos inicio y fin)
                if(params[1]!=(int)params[1]) {
                    System.err.println("Error: "+params[1]+" no es entero");
                    System.exit(1);
                }
                if((params[0]==params[2] && params[1]!=1) || (params[0]!=params[2] && params[1]<2)) {
                    System.err.println("Error: Los valores inicial "+params[0]+" y final "+params[2]+" no se correspondes al n\u00famero "+params[1]);
                    System.exit(1);
                }
                add(params[0]);
                if(params[1]>1) {
                    double delta=(params[2]-params[0])/(params[1]-1);
                    for(int i=1;i<params[1]-1;i++) {
                        add(params[0]+i*delta);
                    }
                    add(params[2]);
                }
                break;
            // Reads start, count, step: a zero step needs count 1 and a nonzero step at least 2.
            // For (1,3,0.5) the values are 1, 1.5, 2.
            case INS: // Parámetros: Inicio,N,Step
                if(params[1]!=(int)params[1]) {
                    System.err.println("Error: "+params[1]+" no es entero");
                    System.exit(1);
                }
                if((params[2]==0 && params[1]!=1) || (params[2]!=0 && params[1]<=1)) {
                    System.err.println("Error: En el conjunto INS ["+params[0]+","+(int)params[1]+","+params[2]+
                    "] los valores del N="+(int)params[1]+" y el S="+params[2]+" no son compatibles");
                    System.exit(1);
                }
                for(int i=0;i<params[1];i++) {
                    add(params[0]+i*params[2]);
                }
                break;
            case ISF: // Parámetros: Inicio,Step,Fin  (Se recomienda que Inicio+k*Step=Fin)
                if((params[0]==params[2] && params[1]!=0) || (params[0]!=params[2] && params[1]==0) || ((params[2]-params[0])/params[1] < 0)) {
                    System.err.println("Error: Los valores inicial "+params[0]+" y final "+params[2]+" no se correspondes al paso "+params[1]);
                    System.exit(1);
                }
                // The small addition stops rounding from dropping the last value: for (0,0.1,0.3)
                // the quotient is 2.9999999999999996 and truncates to 3 only with it, giving four
                // values. With equal ends and step 0 the quotient is NaN, the check passes and the
                // cast yields 0, so one value is added.
                int N=(int)((params[2]-params[0])/params[1]+1e-9)+1;//+1 porque N es el número de valores
                for(int i=0;i<N;i++)
                    add(params[0]+i*params[1]);
                break;
            case SET: // Parámetros: Array con los valores
                for(double e:params)
                    add(e);
                break;
            default:
                System.err.println("Error: "+type+"is an invalid type of set of values");
                throw new UnsupportedOperationException("Error: "+type+"is an invalid type of set of values.");
        }
    }

    public String getLevel(int l) {
        return get(l).toString();
    }

}

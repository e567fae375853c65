/*
 * Builds an ordered list of int levels the same four ways as the double version, but checks that
 * each spacing divides exactly, so every value lands on the stated end without rounding. Bad input
 * prints an error and ends the process; an unknown kind throws.
 */
package renrilio.glider;

import java.util.ArrayList;

public class SetOfInts extends ArrayList<Integer> {
    
    public SetOfInts(Renrilio.TypeSet type,int ... params) {
        switch(type) {
            case INF: // Parámetros: Inicio,Número,Fin (Deben ser distintos inicio y fin)
                // Start, count, end: end minus start must be a multiple of count minus 1, and that
                // test is skipped when count is 1 so it never divides by zero. For (0,5,8) delta
                // is 2, giving 0,2,4,6,8; (0,4,8) is rejected.
                if((params[0]==params[2] && params[1]!=1) || (params[0]!=params[2] && params[1]<2)
                  || (params[1]!=1 && ((params[2]-params[0])%(params[1]-1) != 0))) {
                    System.err.println("Error: Los valores inicial "+params[0]+" y final "+params[2]+" no se correspondes al n\u00famero "+params[1]);
                    System.exit(1);
                }
                add(params[0]);
                if(params[1]>1) {
                    int delta=(params[2]-params[0])/(params[1]-1);
                    for(int i=1;i<params[1]-1;i++) {
                        add(params[0]+i*delta);
                    }
                    add(params[2]);
                }
                break;
            case INS: // Parámetros: Inicio,N,Step
                if((params[2]==0 && params[1]!=1) || (params[2]!=0 && params[1]<=1)) {
                    System.err.println("Error: Los valores del n\u00famero "+params[1]+" y el paso "+params[2]+" no son compatibles");
                    System.exit(1);
                }
                for(int i=0;i<params[1];i++) {
                    add(params[0]+i*params[2]);
                }
                break;
            case ISF: // Parámetros: Inicio,Step,Fin (Se recomienda que Inicio+k*Step=Fin)
                if((params[0]==params[2] && params[1]!=0) || (params[0]!=params[2] && params[1]==0)
                  || (params[1]!=0 && ((params[2]-params[0])%params[1] != 0 || (params[2]-params[0])/params[1] < 0))) {
                    System.err.println("Error: Los valores inicial "+params[0]+" y final "+params[2]+" no se correspondes al paso "+params[1]);
                    System.exit(1);
                }
                // Step 0 passes the check only with equal ends, and then the ternary gives one
                // value instead of dividing by zero. For (2,3,11) N is 4, giving 2,5,8,11.
                int N=(params[1]==0 ? 0 : (params[2]-params[0])/params[1])+1;//+1 porque N es el número de valores
                for(int i=0;i<N;i++)
                    add(params[0]+i*params[1]);
                break;
            case SET: // Parámetros: Array con los valores
                for(int e:params)
                    add(e);
                break;
            default:
                System.err.println("Error: "+type+"is an invalid type of set of values");
                throw new UnsupportedOperationException("Error: "+type+"is an invalid type of set of values.");
        }
    }
    
    /**
     * Param.setLevel passes this text to setValue for int parameters.
     */
    public String getLevel(int l) {
        return get(l).toString();
    }
}

package renrilio.glider;

import java.util.ArrayList;

public class ParamsLst extends ArrayList<Param> {
	
	Glider model;

	public ParamsLst() { // Para poner los parámetros de un modelo.
		this.model=null;
	}

	/**
	 * Copies references, so the new list shares the same Param objects as lst.
	 */
	public ParamsLst(Glider model, ParamsLst lst) { // Para instanciar los parámetros de un experimento.
		super(lst);
		this.model=model;
	}
	
	//Recoge el parámetro desde la lista (como un solo objeto)
	public Param get(String name) {
		for(int k=0;k<size();k++) {
			Param p=get(k);
			if(p.getName().equals(name)) {
				return p;
			}
		}
		System.err.println("Error: El parametro "+name+" no existe");
		return null;
	}
	
	public String paramsMessage() {
		// REPLICAS is listed even though it is not a Param in this list.
		String msg="where arguments include:\n"+
			"\tREPLICAS=<value>\n"+
			"\t\tNumber of replicas\n"+
			"\t\tREPLICAS=0 by default\n"; 
			
		for(int k=0;k<size();k++) {
			Param p=get(k);
			msg+="\t"+p.getName()+"=<value>\n"+
					"\t\t"+p.getDescription()+"\n"+
					"\t\t"+p.getName()+"="+p.getStringDefaultValue()+" por omision\n";
		}

		return msg;
	}
}

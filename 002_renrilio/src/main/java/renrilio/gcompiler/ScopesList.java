package renrilio.gcompiler;

import java.util.ArrayList;

/**
 * This class implements ScopesList: a list of Scope instances that supports three operations
 * <br>
 * <br>1. To add scopes, return the last added and increase the plain index
 * <br>2. To set as the "current" scope the one at the given index
 * <br>3. To search a scope given the line and the column.
 * 
 */
public class ScopesList extends ArrayList<Scope> {
	
	// The last scope added is the current parent
	private Scope actualScope;
	
	ScopesList() { };
	
	/*
	 * Adds a new scope to the scopeList and make it the last Scope everyone will point to. 
	 */
	public Scope addScope(Scope aScope) {
		// The index is set to the list position so that set(index) can later make this scope
		// current again.
		if (this.add(aScope)) {
			aScope.setIndex(this.size() - 1);
			actualScope = aScope;
			return actualScope;
		}			
		return null;
	}

	/*
	 * Searches for a scope given the line and the column. 
	 */
	public Scope searchScope(int line, int column) {
		// The first scope with the given line and column wins. If none matches, a warning is
		// printed and null is returned.
		for(Scope s : this) 
			if (s.getLine() == line && s.getColumn() == column) 
				return s;
		System.out.println("OJO: No se encontró ningún Scope en la línea " + line + " columna " + column); 
		return null;
	}

	/*
	 * Make the scope at the given index the current one. 
	 * If there is no such element, then a null value will be assigned.
	 */
	public Scope set(int index) {
		// An index out of range clears the current scope instead of throwing.
		if ((index >= 0) && (index < this.size()))
			actualScope = this.get(index);
		else
			actualScope = null;
		return actualScope;
	}
}

package renrilio.ggui;

import renrilio.glider.GStr;
import renrilio.glider.Renrilio;
import renrilio.glider.Utilities;
import renrilio.stat.Chi2GoFT;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

/**
 * MainFrame is the main window of the Renrilio graphical interface.
 *
 */
public final class MainFrame extends Frame implements ActionListener {

	/**
	 * Generated ID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Resource Bundle
	 */
	public static ResourceBundle b;
	/**
	 * ToolKit
	 */
	final Toolkit kit;
	/**
	 * Clipboard
	 */
	final Clipboard clipboard;
	/**
	 * Library toolbar panel
	 */
	JPanel p1 = new JPanel();
	/**
	 * Work Panel
	 */
	JPanel p2 = new JPanel();
	/**
	 * Message Panel
	 */
	JPanel p3 = new JPanel();
	/**
	 * Layout Manager
	 */
	GridBagLayout gb = new GridBagLayout();
	/**
	 * Number of horizontal toolbars
	 */
	protected int nbarsh = 0;
	/**
	 * Number of vertical toolbars
	 */
	protected int nbarsv = 0;
	/**
	 * Library Toolbar
	 */
	static ToolBar tblibs[] = new ToolBar[Gide.MAXITEMS];
	/**
	 * Number of Library Toolbar
	 */
	static int ntblibs = 0;
	/**
	 * File Chooser
	 */
	JFileChooser fc;
	/**
	 * Array of menus
	 */
	Menu menu[] = new Menu[Gide.MAXITEMS];
	/**
	 * Menu Bar
	 */
	MenuBar menuBar = new MenuBar();
	/**
	 * Work area TabbedPane
	 */
	static JTabbedPane workArea = new JTabbedPane();
	/**
	 * Log area
	 */
	public static TextArea messArea;
	/**
	 * area textfield
	 */
	TextField textl;
	/**
	 * Panel for General Code access
	 */
	CodeArea gcode = new CodeArea();
	/**
	 * Scroll pane of the code area
	 */
	JScrollPane gcodeArea = new JScrollPane(gcode);
	/**
	 * Position
	 */
	static int tabgcode;
	/**
	 * Panel for Model Java Code access
	 */
	PanelTree jcarea = new PanelTree();
	/**
	 * Position
	 */
	static int tabjcode;
	/**
	 * Area Trace
	 */
	JTextArea trace = new JTextArea();
	/**
	 * Area Trace
	 */
	JScrollPane traceArea = new JScrollPane(trace);
	/**
	 * Position
	 */
	static int tabtrace;
	/**
	 * Simulation Area
	 */
	JTextArea simul = new JTextArea();
	/**
	 * Simulation Area
	 */
	JScrollPane simulArea = new JScrollPane(simul);
	/**
	 * Visual Position
	 */
	static int tabsimul;
	/**
	 * Statistics Area
	 */
	JTextArea stats = new JTextArea();
	/**
	 * Statistics Area
	 */
	JScrollPane statsArea = new JScrollPane(stats);
	/**
	 * Visual Position
	 */
	static int tabstats;
	/**
	 * Panel for General Model Diagram access
	 */
	ModelArea modelArea = new ModelArea();
	/**
	 * Position
	 */
	static int tabgmodel;
	/**
	 * Position
	 */
	static int tabgraph;

	/** 
	 * Constructor by default
	 */
	public MainFrame() {

		// Sets the JVM-wide default locale before any bundle lookup in this frame, so later
		// ResourceBundle.getBundle calls resolve against it.
		Locale.setDefault(new Locale("us", "US"));
		this.kit = Toolkit.getDefaultToolkit();
		this.clipboard = kit.getSystemClipboard();
		setIconImage(Renrilio.getImageIcon());
		setSize(Gide.WFRAME, Gide.HFRAME);
		setResizable(true);

		setLocation(Gide.X0FRAME, Gide.Y0FRAME);
		setLayout(null);
		this.setBackground(Gide.background);
		//
		// Set up the file chooser.
		//
		fc = new JFileChooser();
		fc.setCurrentDirectory(Gide.getCwd());
		fc.addChoosableFileFilter(new GFileFilter());
		// Disable the "All files" option.
		fc.setAcceptAllFileFilterUsed(false);
		setLayout(gb);
		addMenu();
		setMenuBar(menuBar);
		for (int i = 0; i < Gide.menubase.length; i++) {
			menuBar.add(this.menu[i]);
		}

		//
		// Add normal toolbar
		//
		p1.setLayout(gb);
		// nbarsv is read as an argument before addToolBar raises it, so each vertical toolbar
		// takes the next free column: this one at column 0 over rows 1 and 2, the library bars at
		// columns 1, 2 and so on. With two libraries nbarsv ends at 3 and the work panel goes to
		// column 3.
		addToolBar(true, Gide.compbase, 1, nbarsv, 1, 1, 2, true);
		for (int i = 0; i < Gide.getLibs().length; i++) {
			String comp[] = new String[Gide.getLibsComp(i).length + 1];
			comp[0] = Gide.getLibs(i);
			for (int j = 0; j < Gide.getLibsComp(i).length; j++) {
				comp[j + 1] = Gide.getLibsComp(i, j);
			}
			// tblibs keeps the same index as Gide.getLibs(i), which activateLib relies on to find
			// a library's toolbar. The number of libraries must stay below Gide.MAXITEMS.
			tblibs[ntblibs++] = addToolBar(true, comp, 1, nbarsv, 1, 1, 1, false);
			tblibs[ntblibs - 1].setVisible(false);
		}
		// Requires at least one library; with none, ntblibs is 0 and this index is -1. Only the
		// last library bar starts visible.
		tblibs[ntblibs - 1].setVisible(true);
		//
		// Blocks general: toolbar and workArea
		//
		p2.setLayout(gb);
		// y is read as 0 before nbarsh becomes 1. addToolBar adds to the frame, not p2, so this
		// bar sits in frame row 0 from column nbarsv, spanning Gide.MAXITEMS columns.
		addToolBar(true, Gide.toolbase, 0, nbarsv, nbarsh, Gide.MAXITEMS, 1, true);
		//
		// Add model diagram area
		//
		tabgmodel = workArea.getTabCount();
		workArea.add(Utilities.translate(Gide.tgmodel), modelArea);
		workArea.setEnabledAt(tabgmodel, false);
		//
		// Add MODEL code area
		//
		tabgcode = workArea.getTabCount();
		workArea.add(Utilities.translate(Gide.tgcode), gcodeArea);
		//
		// Add MODEL tree java code area
		//
		tabjcode = workArea.getTabCount();
		workArea.add(Utilities.translate(Gide.tjcode), jcarea);
		workArea.setEnabledAt(tabjcode, false);
		//
		// Add statistics area
		//
		tabstats = workArea.getTabCount();
		// JTabbedPane.add(Component, int) takes the tab title from the component's name, which
		// createPanel sets.
		workArea.add(createPanel(Gide.tstats), tabstats);
		workArea.setEnabledAt(tabstats, false);
		//
		// Add Simulation text area
		//
		tabsimul = workArea.getTabCount();
		workArea.add(createPanel(Gide.tsimul), tabsimul);
		workArea.setEnabledAt(tabsimul, false);
		//
		// Add trace text area
		//
		tabtrace = workArea.getTabCount();
		workArea.add(createPanel(Gide.ttrace), tabtrace);
		workArea.setEnabledAt(tabtrace, false);
		constrain(p2, workArea, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0);
		//
		// add work panel
		//
		constrain(this, p2, nbarsv, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0);
		// adds status bar
		addToolBar(true, Gide.tbarbase, 0, nbarsv, (nbarsh + 1), Gide.MAXITEMS - nbarsv, 1, true);
		//
		// add message panel
		//
		textl = new TextField(800);
		messArea = new TextArea("", 6, 800, TextArea.SCROLLBARS_BOTH);
		messArea.setEditable(false);
		messArea.setMaximumSize(new Dimension(10,800));
		p3.setLayout(gb);
		p3.setBorder(BorderFactory.createTitledBorder(Gide.marea));
		constrain(p3, messArea, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.NORTH, 1.0, 1.0);
		// Rows in the frame: 0 for the horizontal toolbar, 1 for the work panel and vertical bars,
		// 2 for the status bar (its y was read as nbarsh+1 = 2 before the call raised nbarsh to
		// 2). This panel therefore takes row 3 across all columns.
		constrain(this, p3, 0, (nbarsh + 1), Gide.MAXITEMS, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0,
				0.0);
		if (Gide.isAModelSet()) {
			setTitle("Renrilio - " + Gide.getModel());
			menu[4].setEnabled(true);
			workArea.setSelectedIndex(tabgcode);
			workArea.setEnabledAt(tabgcode, true);
			// With a model already set, its current file is loaded into the code tab at startup.
			openFile(Gide.getCwf());
		} else {
			setTitle(Gide.name);
			workArea.setEnabledAt(tabgcode, false);
		}
		//
		// Generate Event for window
		//
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the window exits without the confirmation exit() asks for.
				System.exit(0);
			}
		});
	}

	/**
	 * Replaces the tab at the given position with a scroll pane.
	 * 
	 * @param a
	 * @param t
	 * @param pos
	 */
	void addPanel(JScrollPane a, String t, int pos) {
		if (workArea.getComponentCount() >= pos)
			workArea.remove(pos);
		// The name is set before insertion because the tab title is taken from it.
		a.setName(Utilities.translate(t));
		workArea.add(a, pos);
	}

	/**
	 * Creates an empty named panel.
	 * 
	 * @param t
	 */
	Panel createPanel(String t) {
		Panel p = new Panel();
		p.setName(Utilities.translate(t));
		return p;
	}

	/**
	 * Clears all work panels.
	 */
	void resetPanels() {
		modelArea.clear();
		gcode.clear();
		jcarea.newTree();
		resetPanels(Gide.ttrace, tabtrace);
		resetPanels(Gide.tsimul, tabsimul);
		resetPanels(Gide.tstats, tabstats);
	}

	/**
	 * Removes the tab at the given position.
	 * 
	 * @param pos
	 */
	void resetPanels(int pos) {
		if (workArea.getComponentCount() >= pos)
			workArea.remove(pos);
	}

	/**
	 * Replaces the tab at the given position with an empty disabled panel.
	 * 
	 * @param t
	 * @param pos
	 */
	void resetPanels(String t, int pos) {
		resetPanels(pos);
		workArea.add(createPanel(t), pos);
		workArea.setEnabledAt(pos, false);
	}

	/**
	 * 
	 * @param items
	 * @param al
	 * @param popup
	 * @return
	 */
	public static Menu setMenu(String items[], ActionListener al, boolean popup) {
		ResourceBundle bi;
		try {
			// If the bundle is missing, bi stays null and every getString below throws; the
			// catches turn that into the raw key as label. The toolbars read it as b.
			bi = b = ResourceBundle.getBundle(Renrilio.flang);
		} catch (MissingResourceException e) {
			bi = null;
		}
		Menu menu;
		String label;
		try {
			label = bi.getString(items[0] + ".label");
		} catch (Exception e) {
			label = items[0];
		}
		if (popup)
			menu = new PopupMenu(label);
		else
			menu = new Menu(label);

		for (int i = 1; i < items.length; i++) {
			String[] submenu;
			// An entry containing ';' becomes a nested popup menu whose first part is its label
			// and the rest its items, built recursively. This test runs before the SEP check.
			submenu = items[i].split(";");
			if (submenu.length > 1) {
				menu.add(setMenu(submenu, al, true));
			} else if (items[i].equalsIgnoreCase("SEP")) {
				menu.addSeparator();
			} else {
				// items key in resource file.
				try {
					label = (bi.getString(items[i] + ".label"));
				} catch (Exception e) {
					label = items[i];
				}
				String ms;
				MenuShortcut mshort = null;
				try {
					ms = (bi.getString(items[i] + ".shortcut"));
				} catch (Exception e) {
					ms = null;
				}
				if (ms != null)
					mshort = new MenuShortcut(ms.charAt(0));
				MenuItem mn;
				if (mshort != null)
					mn = new MenuItem(label, mshort);
				else
					mn = new MenuItem(label);
				mn.addActionListener(al);
				// The action command is the untranslated key, so actionPerformed compares keys,
				// never labels.
				mn.setActionCommand(items[i]);
				menu.add(mn);
			}
		}
		return menu;
	}

	/**
	 * Builds the menus and the component library submenus.
	 */
	void addMenu() {
		String[] items;
		int m;
		for (m = 0; m < Gide.menubase.length; m++) {
			items = new String[Gide.menubase[m].length];
			for (int j = 0; j < Gide.menubase[m].length; j++) {
				items[j] = Gide.menubase[m][j];
			}
			menu[m] = setMenu(items, this, false);
			this.menu[m].setEnabled(false);
		}
		// At least eight menus are assumed. Only 0, 6 and 7 start enabled; menu[4] is enabled once
		// a model is open, and menu[5] receives the library submenus.
		this.menu[0].setEnabled(true);
		this.menu[6].setEnabled(true);
		this.menu[7].setEnabled(true);
		//
		// SubMenu component libraries
		//
		for (int i = 0; i < Gide.getLibs().length; i++) {
			// Item layout: label, "<lib>activate", each component, "<lib>help". With 3 components
			// the array has 6 entries and the built menu 5 items.
			items = new String[Gide.getLibsComp(i).length + 3];
			items[0] = Gide.getLibs(i);
			items[1] = Gide.getLibs(i) + "activate";
			int j;
			for (j = 0; j < Gide.getLibsComp(i).length; j++) {
				items[j + 2] = Gide.getLibsComp(i, j);
			}
			items[j + 2] = Gide.getLibs(i) + "help";
			Menu aux = setMenu(items, this, true);
			// Disables items 1 to n+1 (components and help), leaving item 0, the activate toggle,
			// enabled. With 3 components that is items 1 to 4.
			for (int k = 1; k < Gide.getLibsComp(i).length + 2; k++) {
				aux.getItem(k).setEnabled(false);
			}
			menu[5].add(aux);
		}
	}

	/**
	 * Toolbar adds
	 * 
	 * @param icons
	 * @param bar
	 * @param o
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param b
	 * @return toolbar
	 */
	ToolBar addToolBar(boolean icons, String[] bar, int o, int x, int y, int w, int h, boolean b) {
		if (o == 0)
			nbarsh++;
		else
			nbarsv++;
		ToolBar bars = new ToolBar(this, bar, icons, o, b);
		constrain(this, bars, x, y, w, h, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0);
		return bars;
	}

	/**
	 * 
	 * @param bar
	 * @param o
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param b
	 * @return
	 */
	ToolBar addToolBar(String[] bar, int o, int x, int y, int w, int h, boolean b) {
		return addToolBar(false, bar, o, x, y, w, h, b);
	}

	/**
	 * Component constrain
	 * 
	 * @param f
	 * @param c
	 * @param gx
	 * @param gy
	 * @param gw
	 * @param gh
	 * @param fi
	 * @param an
	 * @param wx
	 * @param wy
	 * @param dt
	 * @param dl
	 * @param db
	 * @param dr
	 */
	public static void constrain(Container f, Component c, int gx, int gy, int gw, int gh, int fi, int an, double wx,
			double wy, int dt, int dl, int db, int dr) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.fill = fi;
		gbc.anchor = an;
		gbc.weightx = wx;
		gbc.weighty = wy;
		// Insets stay at the default of zero unless some padding is given.
		if ((dt + db + dl + dr) > 0)
			gbc.insets = new Insets(dt, dl, db, dr);
		((GridBagLayout) f.getLayout()).setConstraints(c, gbc);
		f.add(c);
	}

	/**
	 * 
	 * @param f
	 * @param c
	 * @param gx
	 * @param gy
	 * @param gw
	 * @param gh
	 */
	public static void constrain(Container f, Component c, int gx, int gy, int gw, int gh) {
		constrain(f, c, gx, gy, gw, gh, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
	}

	/**
	 * 
	 * @param f
	 * @param c
	 * @param gx
	 * @param gy
	 * @param gw
	 * @param gh
	 * @param dt
	 * @param dl
	 * @param db
	 * @param dr
	 */
	public static void constrain(Container f, Component c, int gx, int gy, int gw, int gh, int dt, int dl, int db,
			int dr) {
		constrain(f, c, gx, gy, gw, gh, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, dt, dl, db, dr);
	}

	/**
	 * 
	 * @param f
	 * @param c
	 * @param gx
	 * @param gy
	 * @param gw
	 * @param gh
	 * @param fi
	 * @param an
	 * @param wx
	 * @param wy
	 */
	public static void constrain(Container f, Component c, int gx, int gy, int gw, int gh, int fi, int an, double wx,
			double wy) {
		// This overload pads every side by 3 pixels.
		constrain(f, c, gx, gy, gw, gh, fi, an, wx, wy, 3, 3, 3, 3);
	}

	/**
	 * Dispatches menu and toolbar commands.
	 */
	public void actionPerformed(final ActionEvent ev) {
		showModelVar("ENTRADA");
		System.out.println("ActionEvent " + ev);
		String what = ev.getActionCommand();
		messArea.append("Using " + what + " command ...\n");
		// These three are checked first; the chain below is still evaluated for every command.
		switch (what) {
		case "chi2GoFT":
			Chi2GoFT.main(new String[] { Renrilio.getLanguage() });
			break;
		case "manual":
			Renrilio.showInBrowser("html/referenceManual/referenceManual.html");
			break;
		case "about":
			about();
			break;
		default:
			break;
		}

		// Execute command
		//
		if (Gide.lnew.equals(what))
			lnew();
		else if (Gide.open.equals(what))
			open();
		else if (Gide.close.equals(what))
			close();
		else if (Gide.saveas.equals(what))
			saveAs();
		else if (Gide.save.equals(what))
			save();
		else if (Gide.exit.equals(what))
			exit();
		else if (Gide.all.equals(what)) {
			// The three steps are called unconditionally in turn on the event dispatch thread.
			buildModel();
			compileModel();
			runModel();
		} else if (Gide.jbuild.equals(what))
			buildModel();
		else if (Gide.compile.equals(what))
			compileModel();
		else if ((Gide.run.equals(what) || Gide.simul.equals(what)) && !Gide.getModel().equals("")) {
			// simul gives "-jcr "; run gives "-" plus the first character of its key. cmd is only
			// shown in the message area. runModel() runs the model and loads its outputs.
			String cmd = (Gide.simul.equals(what) ? "-jcr " : "-" + what.substring(0, 1) + " ");
			messArea.append("\n" + what + "... " + cmd + Gide.getModel() + "\n");
			workArea.setEnabledAt(tabjcode, true);
			jcarea.updateTree();
			if (Gide.jbuild.equals(what))
				workArea.setSelectedIndex(tabjcode);
			else if (Gide.run.equals(what) || Gide.simul.equals(what))
				runModel();
			//
			// change visual panel
			//
		} else if (Gide.tgcode.equals(what))
			workArea.setSelectedIndex(tabgcode);
		else if (Gide.tjcode.equals(what)) 
			// show the selected panel
			workArea.setSelectedIndex(tabjcode);
		else if (Gide.tsimul.equals(what)) 
			// show the selected panel
			workArea.setSelectedIndex(tabsimul);
		else if (Gide.ttrace.equals(what)) 
			// show the selected panel
			workArea.setSelectedIndex(tabtrace);
		else if (Gide.tstats.equals(what)) 
			// show the selected panel
			workArea.setSelectedIndex(tabstats);
		else if (Gide.tgmodel.equals(what) || Gide.title.equals(what) || Gide.init.equals(what) || Gide.decl.equals(what)
			|| Gide.proc.equals(what) || Gide.stats.equals(what)) {
			// show the model diagram
			workArea.setSelectedIndex(tabgmodel);
			modelArea.repaint();
		} else if (Gide.tgraph.equals(what)) {
			// the graph command has no action here
		} else if (Gide.imp.equals(what)) {
			FileDialog fd = new FileDialog(this, Gide.imp, FileDialog.LOAD);
			fd.setVisible(true);
			fd.setLocation(2 * Gide.X0FRAME, 2 * Gide.Y0FRAME);
		} else if (Gide.copy.equals(what)) {
			String text = gcode.getSelectedText();
			StringSelection ss = new StringSelection(text);
			// The StringSelection serves as both contents and owner.
			clipboard.setContents(ss, ss);
		} else if (Gide.cut.equals(what)) {
			String text = gcode.getSelectedText();
			StringSelection ss = new StringSelection(text);
			clipboard.setContents(ss, ss);
			// Cut is a copy followed by replacing the selection with an empty string.
			gcode.replaceSelection("");
		} else if (Gide.paste.equals(what)) {
			Transferable content = clipboard.getContents(this.clipboard);
			if (content != null) {
				try {
					// Only plain-text contents are pasted; any other flavor gets a beep.
					if (content.isDataFlavorSupported(DataFlavor.stringFlavor)) {
						String text;
						text = (String) content.getTransferData(DataFlavor.stringFlavor);
						gcode.replaceSelection(text);
					} else {
						this.kit.beep();
					}
				} catch (Exception e) {
					System.err.println("Problems getting data:" + e);
				}
			}
		} else if (Gide.g.equals(what) || Gide.l.equals(what) || Gide.i.equals(what) || Gide.d.equals(what)
			|| Gide.e.equals(what) || Gide.r.equals(what) || Gide.c.equals(what) || Gide.a.equals(what)
			|| Gide.o.equals(what) || Gide.mess.equals(what) || Gide.Ag.equals(what) || Gide.messAg.equals(what)) {
			modelArea.addIcon(what);
		} else if (what.contains("activate"))
			activateLib(what);
		// Runs after every command, so once no model is set menu[4] and both code tabs are
		// disabled. Gide.getModel() must not return null.
		setEnableStatus();
		showModelVar("SALIDA");
	}

	/**
	 * Reads the current model file and directory paths.
	 */
	void showModelVar(String txt) {
		String f = "null";
		String d = "null";
		if (Gide.getCwf() != null)
			f = Gide.getCwf().getAbsolutePath();
		if (Gide.getCwd() != null)
			d = Gide.getCwd().getAbsolutePath();
	}

	/**
	 * 
	 * @param what
	 */
	void activateLib(String what) {
		String lib = what.substring((0), (what.length() - "activate".length()));
		int m;
		// The name must match one entry of Gide.getLibs(); the loop has no other stop.
		for (m = 0; (!Gide.getLibs(m).equals(lib)); m++)
			;
		// Index m into menu[5] assumes the library submenus are its only items, added in getLibs
		// order by addMenu.
		Menu mm = (Menu) menu[5].getItem(m);
		// An enabled item 1 means the library is active, so flag is the new state. A library
		// without components uses its help item here.
		boolean flag = !mm.getItem(1).isEnabled();
		// Uses MainFrame.b directly, so it must be loaded and hold both the "activate" and
		// "activatenot" labels for this library; unlike setMenu there is no fallback to the key.
		mm.getItem(0).setLabel(b.getString(what + (flag ? "not" : "") + ".label"));
		tblibs[m].setVisible(flag);
		tblibs[m].setEnabled(flag);
		// 32 pixels per library bar, added on activation and removed on deactivation.
		p1.setSize(p1.getWidth() + (flag ? 32 : (-1) * 32), p1.getHeight());
		for (int j = 1; j < mm.getItemCount(); j++)
			mm.getItem(j).setEnabled(flag);
	}

	/**
	 * openFile
	 * 
	 * @param oFile
	 */
	void openFile(File oFile) {
		StringBuilder contents = new StringBuilder();
		File file;
		String lang;
		BufferedReader input;
		String line;
		file = oFile;
		// A path that is not a regular file still goes through setFiles below with empty contents.
		// On a read error the dialog is shown and whatever was read so far stays in contents.
		if (file.isFile()) {
			try {
				input = new BufferedReader(new FileReader(file));
				while ((line = input.readLine()) != null) {
					contents.append(line);
					contents.append("\n");
				}
				input.close();
			} catch (IOException e) {
				JOptionPane.showMessageDialog(this, "FILE ERROR", "FILE ERROR", JOptionPane.ERROR_MESSAGE);
			}
		}
		// Set current files and get the file's language
		//
		lang = Gide.setFiles(file);
		// setFiles must return non-null, since a switch on a null string throws
		// NullPointerException. Any other language only logs the path.
		switch (lang) {
		case "g": // edit model code
			setTitle(Gide.getModel() + " - " + file.getName());
			gcode.setText(contents.toString());
			workArea.setEnabledAt(tabgcode, true);
			workArea.setSelectedIndex(tabgcode);
			workArea.setEnabledAt(tabgcode, true);
			menu[4].setEnabled(true);
			gcode.setCaretPosition(gcode.getDocument().getLength());
			break;
		case "ggd": // edit graph properties
			workArea.setSelectedIndex(tabgmodel);
			break;
		case "java": // edit jcode
			jcarea.updateTree(file);
			workArea.setEnabledAt(tabjcode, true);
			workArea.setSelectedIndex(tabjcode);
			break;
		}
		messArea.append(Gide.open + ": " + Gide.getAbsPath(lang) + "\n");
	}

	/**
	 * Class ToolBar is a toolbar constructor
	 *
	 */
	public class ToolBar extends JToolBar {
		/**
		 * Generated ID
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * 
		 * Constructor
		 * 
		 * @param u
		 * @param used
		 * @param icons
		 * @param o
		 * @param b
		 */
		public ToolBar(ActionListener u, String used[], boolean icons, int o, boolean b) {
			super(used[0], o);
			JButton button;
			ImageIcon i = null;
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.gridx = 0;
			gbc.gridy = 0;
			String text;
			for (int n = 1; n < used.length; n++) {
				try {
					// A null MainFrame.b or a missing key lands in the catch, so the key itself
					// becomes the text.
					text = (MainFrame.b.getString(used[n] + ".label"));
				} catch (Exception e) {
					text = used[n];
				}
				// Icons are looked up as /images/<key>.gif on the classpath. Without one, or when
				// icons is false, the button shows the text; the tooltip is always the text.
				URL imgURL = Gide.class.getResource(Gide.PATHIMAGE + used[n] + ".gif");
				if (icons && imgURL != null) {
					i = new ImageIcon(imgURL);
					button = new JButton(i);
				} else {
					button = new JButton(text);
				}
				button.setMargin(new Insets(0, 0, 0, 0));
				button.setToolTipText(text);
				button.setBackground(Gide.background);
				button.setActionCommand(used[n]);
				button.addActionListener(u);
				add(button);
			}
			setFloatable(false);
			setVisible(b);
			setEnabled(b);
			if (o == 0)
				gbc.gridx = gbc.gridx + 1;
			else
				gbc.gridy = gbc.gridy + 1;
			// Overwritten by constrain() in addToolBar, which sets this toolbar's constraints
			// again right after construction.
			gb.setConstraints(this, gbc);
		}

		/**
		 * 
		 * Constructor
		 * 
		 * @param u
		 * @param used
		 * @param o
		 * @param b
		 */
		public ToolBar(ActionListener u, String used[], int o, boolean b) {
			this(u, used, false, o, b);
		}
	}

	/**
	 * about
	 */
	void about() {
		String alim = Utilities.translate("gtitle") + "\n" + "\t" + Gide.version + ": " + "6.3r0" + "\n" + "\t"
				+ Gide.date + ": " + "04/30/2025" + "\n\n" + "\tCopyright (c) RENRILIO Group";
		InfoDialog infod = new InfoDialog(this, Utilities.translate(Gide.about), alim);
		infod.setLocation(2 * Gide.X0FRAME, 2 * Gide.Y0FRAME);
		infod.setVisible(true);
	}

	/**
	 * close
	 */
	void close() {
		int n = JOptionPane.showConfirmDialog(this, Gide.creally, Gide.creally, JOptionPane.YES_NO_OPTION);
		if (n == JOptionPane.YES_OPTION) {
			resetPanels();
			Gide.unsetFiles();
		}
	}

	/**
	 * exit
	 */
	void exit() {
		int n = JOptionPane.showConfirmDialog(this, Gide.ereally, Gide.ereally, JOptionPane.YES_NO_OPTION);
		if (n == JOptionPane.YES_OPTION) {
			System.exit(0);
		}
	}

	/**
	 * lnew
	 */
	void lnew() {
		NewModelDialog dialog = new NewModelDialog();
		dialog.setLocation(2 * Gide.X0FRAME, 2 * Gide.Y0FRAME);
		dialog.setVisible(true);
		if (dialog.isNewModelCreated()) {
			resetPanels();
			File nf = dialog.getNewModelFile();
			// openFile calls Gide.setFiles again on the same file.
			Gide.setFiles(nf);
			openFile(nf);
		}
	}

	/**
	 * open
	 */
	void open() {
		int n = fc.showOpenDialog(this);
		// Panels and current files are cleared only when a file was chosen, so cancelling keeps
		// the current model.
		if (n == JFileChooser.APPROVE_OPTION) {
			resetPanels();
			Gide.unsetFiles();
			openFile(fc.getSelectedFile());
		} else
			messArea.append(Gide.comcancel + "\n");
	}

	/**
	 * saveFile
	 */
	void save() {
		File oFile;
		String content;
		try {
			// The target follows the selected tab: the model file, the Java file shown in the Java
			// tab, or the diagram file for any other tab.
			if (workArea.getSelectedIndex() == tabgcode) {
				oFile = Gide.getCwf();
				content = gcode.getText();
			} else if (workArea.getSelectedIndex() == tabjcode) {
				oFile = jcarea.getFile();
				content = jcarea.getText();
			} else {
				// The diagram file sits in the model directory, beside the model file.
				oFile = new File(Gide.getCwd(), Gide.getFileName("ggd"));
				content = modelArea.getText();
			}
			System.out.println("FILE:" + oFile.getAbsolutePath());
			PrintWriter salida = new PrintWriter(new FileWriter(oFile));
			salida.print(content);
			salida.close();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, "FILE ERROR", "FILE ERROR", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}

	/**
	 * saveAsFile
	 */
	void saveAs() {
		PrintStream os;
		String content;
		// Handle save button action.
		if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			os = GStr.open(file.getParent(), file.getName());
			// On any other tab nothing is added before the stream is closed.
			if (workArea.getSelectedIndex() == tabgcode) {
				GStr.add(os, gcode.getText());
			} else if (workArea.getSelectedIndex() == tabjcode) {
				GStr.add(os, jcarea.getText());
			} else if (workArea.getSelectedIndex() == tabgmodel) {
				GStr.add(os, modelArea.getText());
			}
			GStr.close(os);
			messArea.append(Gide.saveas + ": " + file.getName() + ".\n");
		} else {
			messArea.append(Gide.comcancel + "\n");
		}
		// Runs whether the save went ahead or was cancelled.
		gcode.setCaretPosition(gcode.getDocument().getLength());
	}

	/**
	 * buildModel
	 */
	void buildModel() {
		Gide.g2Java();
		workArea.setEnabledAt(tabjcode, true);
		jcarea.updateTree();
		workArea.setSelectedIndex(tabjcode);
	}

	/**
	 * compileModel
	 */
	void compileModel() {
		Gide.compile();
	}

	/**
	 * runModel
	 */
	void runModel() {
		Gide.runModel();
		addPanel(traceArea, Gide.ttrace, tabtrace);
		Utils.loadFile("trc", trace);
		addPanel(simulArea, Gide.tsimul, tabsimul);
		Utils.loadFile("out", simul);
		addPanel(statsArea, Gide.tstats, tabstats);
		Utils.loadFile("sta", stats);
		workArea.setSelectedIndex(tabsimul);
	}

	/**
	 * handleEvent
	 * 
	 * @see java.awt.Component#handleEvent(java.awt.Event)
	 */
	public boolean handleEvent(Event evt) {
		// AWT 1.0 event model: returning false passes the event on for default handling, true
		// marks it handled.
		switch (evt.id) {
		case Event.WINDOW_DESTROY:
			// Exits at once, without the confirmation exit() asks for.
			System.exit(0);
			break;
		case Event.WINDOW_ICONIFY:
		case Event.WINDOW_DEICONIFY:
		case Event.WINDOW_MOVED:
			messArea.append("Window activity ...\n");
			break;
		// Ignore key and focus events
		case Event.KEY_PRESS:
		case Event.KEY_RELEASE:
		case Event.KEY_ACTION:
		case Event.KEY_ACTION_RELEASE:
		case Event.GOT_FOCUS:
		case Event.LOST_FOCUS:
			return false;
		//
		// Strip out spurious outgoing motion events
		//
		case Event.MOUSE_ENTER:
		case Event.MOUSE_EXIT:
		case Event.MOUSE_MOVE:
			return false;
		// Handle incoming messages
		case Event.MOUSE_DOWN:
			messArea.append("Mouse down: [" + evt.x + "," + evt.y + "]\n");
			return false;
		case Event.MOUSE_UP:
			messArea.append("Mouse up: [" + evt.x + "," + evt.y + "]\n");
			return false;
		case Event.MOUSE_DRAG:
			messArea.append("Mouse drag: [" + evt.x + "," + evt.y + "]\n");
			return false;
		case Event.ACTION_EVENT:
			if (evt.target instanceof JButton) {
				messArea.append("Event Button ... \n" + (String) evt.arg);
			}
			break;
		default:
			messArea.append("Unexpected Event type: " + evt + "\n");
		}
		return true;
	}

	/**
	 * Set Enable Status
	 */
	private void setEnableStatus() {
		if (Gide.getModel().isEmpty()) {
			menu[4].setEnabled(false);
			workArea.setEnabledAt(tabgcode, false);
			workArea.setEnabledAt(tabjcode, false);
		}
	}
}

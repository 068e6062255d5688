package v5;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GuiWindow extends JFrame implements WindowListener,
		MouseListener, ChangeListener, KeyListener {

	static final long serialVersionUID = 1L;
	/**
	 * Layout codes read by addComp. The values overlap (LEFT == HORIZONTAL == 1, MIDDLE == NONE ==
	 * 0), so a number's meaning depends only on which parameter slot it is passed in.
	 */
	final static int HORIZONTAL = 1;
	final static int BOTH = 2;
	final static int NONE = 0;
	final static int LEFT = 1;
	/**
	 * Also used as the insets code for no margin, and BROAD (2) as the code for a 5-pixel
	 * margin on top, left and right.
	 */
	final static int MIDDLE = 0;
	final static int RIGHT = 2;
	final static int BROAD = 2;
	final static int VERTICAL = 3;

	/**
	 * The index of each predefined sequence in the combo box data (1..8) must match the branches
	 * in start() and the item listener.
	 */
	private static String seq1 = "HPHPPHHPHPPHPHHPPHPH"; // length 20, energy
														// -9
	private static String seq2 = "HHPPHPPHPPHPPHPPHPPHPPHH"; // length 24,
															// energy -9
	private static String seq3 = "PPHPPHHPPPPHHPPPPHHPPPPHH"; // length 25,
															// energy -8
	private static String seq4 = "PPPHHPPHHPPPPPHHHHHHHPPHHPPPPHHPPHPP"; // length
																			// 36,
																			// energy
																			// -14
	private static String seq5 = "PPHPPHHPPHHPPPPPHHHHHHHHHHPPPPPPHHPPHHPPHPPHHHHH"; // length
																						// 48,
																						// energy
																						// -23
	private static String seq6 = "HHPHPHPHPHHHHPHPPPHPPPHPPPPHPPPHPPPHPHHHHPHPHPHPHH"; // length
																						// 50,
																						// energy
																						// -21
	private static String seq7 = "PPHHHPHHHHHHHHPPPHHHHHHHHHHPHPPPHHHHHHHHHHHHPPPPHHHHHHPHHPHP"; // length
																									// 60,
																									// energy
																									// -36
	private static String seq8 = "HHHHHHHHHHHHPHPHPPHHPPHHPPHPPHHPPHHPPHPPHHPPHHPPHPHPHHHHHHHHHHHH"; // length
																										// 64,
																										// energy
																										// -42

	Font bold = new Font(Font.DIALOG, Font.BOLD, 12);
	Font italic = new Font(Font.DIALOG, Font.ITALIC, 12);
	Font plain = new Font(Font.DIALOG, Font.PLAIN, 12);
	public static JTextArea counter;
	private JComboBox list;
	private JTextArea energy;
	private JTextArea evaluations;
	private JTextArea locked1;
	private JTextArea locked2;
	private JTextArea locked3;
	private JTextArea text0, text1;
	private JTextField optenergy, sequence, iterations, population, pictures;
	private JSlider slider;
	private JLabel right;
	private JPanel left;
	private JRadioButton b0, b1, b2, b3;
	private GridBagLayout layout;
	/**
	 * Number of pictures shown per generation; storage holds pics slots for each generation.
	 */
	private int pics = 0;
	/**
	 * Number of generations of the last run. The slider and the iterations field are clamped to
	 * it.
	 */
	private int it = 0;
	/**
	 * Locked ranges per lock type, as rows of {start, end} from Start.splitRanges; null means none
	 * of that type.
	 */
	private int[][] straight;
	private int[][] sheet;
	private int[][] single;
	private int type;
	/**
	 * Decoded conformations laid out generation by generation, pics entries each. See createPics
	 * for the index formula.
	 */
	private Conformation[] storage;

	// create the window and set the layout
	public GuiWindow() {
		// Closing the window ends the process through windowClosing.
		addWindowListener(this);
		setSize(800, 630);
		setLocation(100, 100);
		setTitle("Genetic Algorithm for Protein Structure Prediction");

		JMenuBar bar = new JMenuBar();

		JMenu fileMenu = new JMenu("File");
		JMenuItem startItem = new JMenuItem("Start");
		fileMenu.add(startItem);
		startItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				start(); // starts GA
			}
		});
		JMenuItem resetItem = new JMenuItem("Reset");
		fileMenu.add(resetItem);
		resetItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				reset(); // resets everything to default
			}
		});
		// Puts the separator at index 2, between Reset and Exit, because Exit is added after it.
		fileMenu.insertSeparator(2);
		JMenuItem exit = new JMenuItem("Exit");
		fileMenu.add(exit);
		exit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { // close window
				System.exit(0);
			}
		});
		bar.add(fileMenu); // add File menu

		JMenu infoMenu = new JMenu("Info");
		JMenuItem infoItem = new JMenuItem("Info");
		infoMenu.add(infoItem);
		infoItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				about(); // create about dialog
			}
		});
		bar.add(infoMenu); // add Info menu

		setJMenuBar(bar); // add menu to window

		// Panels
		JPanel panel = new JPanel(); // create panel
		GridBagLayout gridLayout = new GridBagLayout(); // for main panel
		panel.setLayout(gridLayout); // set layout to grid layout
		panel.setBorder(new EtchedBorder()); // create border
		add(panel);

		left = new JPanel(); // panel with user input controls

		left.setBorder(new EtchedBorder());
		// Left panel: cell (0,0), one cell wide and tall, filled vertically and anchored to the
		// line start, with no margin.
		addComp(panel, gridLayout, left, 0, 0, 1, 1, VERTICAL, LEFT, MIDDLE);

		initiate(); // add components to left panel

		// Drawing panel
		right = new JLabel(); // for drawings of sequences
		right.setOpaque(true);
		right.setBackground(Color.WHITE);
		right.setBorder(new BevelBorder(BevelBorder.LOWERED));
		right.setSize(new Dimension(400, 400));
		// Drawing area: cell (1,0), 2x1 cells, weights 2/2, filling both directions so it takes
		// the remaining space.
		addComp(panel, gridLayout, right, 1, 0, 2, 1, 2, 2, BOTH, LEFT, MIDDLE);

		setVisible(true);
	}

	// painting of window content
	private void initiate() {
		layout = new GridBagLayout(); // sub-panel left
		left.setLayout(layout); // layout for left and its sub-panels

		// Panel for lock function
		JPanel locked = new JPanel(); // sub-panel of left for lock functions
		locked.setLayout(layout); // use same layout as left
		locked.setBorder(new EtchedBorder());
		// Lock panel spans 3 columns and 2 rows, with weightx 0, weighty 1, anchored left and the
		// 5-pixel top/side margin.
		addComp(left, layout, locked, 0, 0, 3, 2, NONE, LEFT, BROAD);

		// Select Sequence
		JTextArea head1 = addText("Select Sequence"); // big header
		head1.setFont(bold);
		addComp(locked, layout, head1, 0, 0, 2, MIDDLE, LEFT, BROAD);

		// Index 0 is the empty entry; indexes 1-8 correspond to seq1-seq8, and the last entry
		// enables manual input.
		String[] data = { "", "length 20, E: -9", "length 24, E: -9",
				"length 25, E: -8", "length 36, E: -14", "length 48, E: -23",
				"length 50, E: -21", "length 60, E: -36", "length 64, E: -42",
				"user-defined" }; // selectable options
		list = new JComboBox(data); // combo box for sequence
		list.setEditable(false); // entering text not permitted
		list.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// A new selection invalidates the results of the previous run, so the slider, the
				// stored pictures and the counters are cleared before the preview is drawn.
				slider.setEnabled(false); // reset old slider
				storage = null;
				it = 0;
				pics = 0;
				JComboBox selectedChoice = (JComboBox) e.getSource(); // read
																		// selected
																		// from
																		// combo
																		// box
				if (selectedChoice.getSelectedItem().equals("user-defined")) { // user-defined
																				// sequence
					sequence.setEnabled(true); // allow entering energy and
												// sequence
					optenergy.setEnabled(true);
					text0.setEnabled(true);
					text1.setEnabled(true);
					right.removeAll(); // prepare drawing area
					repaint();
				} else if (selectedChoice.getSelectedItem().equals(
						"length 20, E: -9")) { // sequence is entered
					getSelectedSequence(seq1);
				} else if (selectedChoice.getSelectedItem().equals(
						"length 24, E: -9")) { // sequence is entered
					getSelectedSequence(seq2);
				} else if (selectedChoice.getSelectedItem().equals(
						"length 25, E: -8")) { // sequence is entered
					getSelectedSequence(seq3);
				} else if (selectedChoice.getSelectedItem().equals(
						"length 36, E: -14")) { // sequence is entered
					getSelectedSequence(seq4);
				} else if (selectedChoice.getSelectedItem().equals(
						"length 48, E: -23")) { // sequence is entered
					getSelectedSequence(seq5);
				} else if (selectedChoice.getSelectedItem().equals(
						"length 50, E: -21")) { // sequence is entered
					getSelectedSequence(seq6);
				} else if (selectedChoice.getSelectedItem().equals(
						"length 60, E: -36")) { // sequence is entered
					getSelectedSequence(seq7);
				} else if (selectedChoice.getSelectedItem().equals(
						"length 64, E: -42")) { // sequence is entered
					getSelectedSequence(seq8);
				} else { // anything else is assumed to be the empty space
					sequence.setEnabled(false); // disable fields for entering
												// data
					optenergy.setEnabled(false);
					text0.setEnabled(false);
					text1.setEnabled(false);
					right.removeAll(); // prepare drawing area
					repaint();
				}
			}
		});
		list.setFont(plain);
		addComp(locked, layout, list, 0, 1, 3, HORIZONTAL, MIDDLE, BROAD);

		JPanel seq = new JPanel(); // panel for sequence and energy input
		addComp(locked, layout, seq, 0, 2, 3, 1, HORIZONTAL, LEFT, VERTICAL);

		text0 = addText("Sequence"); // label
		text0.setEnabled(false);
		seq.add(text0);
		sequence = new JTextField(10); // text field for input
		sequence.setEnabled(false);
		sequence.setToolTipText("The sequence should consists of capital letters Hs and Ps");
		seq.add(sequence);
		text1 = addText("E:"); // label
		text1.setEnabled(false);
		seq.add(text1);
		optenergy = new JTextField(2); // text field for input
		optenergy.setEnabled(false);
		optenergy.setToolTipText("Insert 0 if ythe optimal energy is unknown");
		seq.add(optenergy);

		// Lock sub-sequence
		JTextArea head2 = addText("Lock Sub-Sequences");
		head2.setFont(bold);
		addComp(locked, layout, head2, 0, 3, 2, MIDDLE, LEFT, BROAD);

		// The radio buttons are not in a ButtonGroup. Mutual exclusion between "None" and the
		// others is done by hand in lockSubsequences, and several lock types may be selected at
		// once.
		b0 = new JRadioButton("None");
		b0.setSelected(true); // no sub-sequence is locked by default
		b0.addActionListener(new ActionListener() { // if None is selected
			public void actionPerformed(ActionEvent e) {
				lockSubsequences(e);
			}
		});
		addComp(locked, layout, b0, 2, 3, 1, MIDDLE, LEFT, MIDDLE);
		b0.setFont(plain);

		b1 = new JRadioButton("Straight");
		b1.addActionListener(new ActionListener() { // if Straight button is
													// selected
			public void actionPerformed(ActionEvent e) {
				lockSubsequences(e);
			}
		});
		addComp(locked, layout, b1, 0, 4, 1, MIDDLE, LEFT, MIDDLE);
		b1.setFont(plain);

		b2 = new JRadioButton("Beta-Sheet");
		b2.addActionListener(new ActionListener() { // if Beta-Sheet button is
													// selected
			public void actionPerformed(ActionEvent e) {
				lockSubsequences(e);
			}
		});
		addComp(locked, layout, b2, 1, 4, 1, MIDDLE, LEFT, MIDDLE);
		b2.setFont(plain);

		b3 = new JRadioButton("Single Fold");
		b3.addActionListener(new ActionListener() { // if Single Fold button is
													// selected
			public void actionPerformed(ActionEvent e) {
				lockSubsequences(e);
			}
		});
		addComp(locked, layout, b3, 2, 4, 1, MIDDLE, LEFT, MIDDLE);
		b3.setFont(plain);

		// Example pictures of the three lock types shown under the radio buttons.
		JLabel one = new JLabel();
		one.setIcon(new ImageIcon(new Graphic(new Conformation("HHPH"),
				getBackground()).getImage()));
		addComp(locked, layout, one, 0, 5, 1, MIDDLE, LEFT, MIDDLE);

		// Hand-placed beta-sheet example. The coordinates zig-zag across columns 0-3 so that
		// neighbouring strands lie side by side.
		Conformation con = new Conformation();
		con.addResidue(0, new Residue('H', 0, 0, 0));
		con.addResidue(1, new Residue('H', 1, 0, 1));
		con.addResidue(2, new Residue('H', 2, 1, 1));
		con.addResidue(3, new Residue('P', 3, 1, 0));
		con.addResidue(4, new Residue('P', 4, 2, 0));
		con.addResidue(5, new Residue('P', 5, 2, 1));
		con.addResidue(6, new Residue('H', 6, 3, 1));
		con.addResidue(7, new Residue('H', 7, 3, 0));
		JLabel two = new JLabel();
		two.setIcon(new ImageIcon(new Graphic(con, getBackground()).getImage()));
		addComp(locked, layout, two, 1, 5, 1, MIDDLE, LEFT, MIDDLE);

		// One fold letter per bond: 8 residues give 7 letters.
		char[] s2 = { 's', 's', 's', 'l', 'l', 's', 's' };
		JLabel three = new JLabel();
		three.setIcon(new ImageIcon(new Graphic(new LockedIndividual(
				"PPHHHPPH", s2).decode(), getBackground()).getImage()));
		addComp(locked, layout, three, 2, 5, 1, MIDDLE, LEFT, MIDDLE);

		// Run settings
		addComp(left, layout, addText("Population"), 0, 4, 1, MIDDLE, LEFT,
				HORIZONTAL);
		population = new JTextField(3); // text field for input of population
										// number
		addComp(left, layout, population, 1, 4, 1, MIDDLE, LEFT, HORIZONTAL);
		population.setText("200"); // default

		addComp(left, layout, addText("Pictures"), 0, 5, 1, MIDDLE, LEFT,
				HORIZONTAL);
		pictures = new JTextField(3); // text field for input of picture number
		addComp(left, layout, pictures, 1, 5, 1, MIDDLE, LEFT, HORIZONTAL);
		pictures.setText("4"); // default
		// Editing pictures or iterations redraws the results through keyReleased.
		pictures.addKeyListener(this);

		addComp(left, layout, addText("Iterations"), 0, 6, 1, MIDDLE, LEFT,
				HORIZONTAL);
		iterations = new JTextField(3); // text field for input of number of
										// iterations
		addComp(left, layout, iterations, 1, 6, 2, MIDDLE, LEFT, HORIZONTAL);
		iterations.setText("5"); // default
		iterations.addKeyListener(this);

		// Slider

		slider = new JSlider(JSlider.HORIZONTAL, 1, 100, 100); // for results
		slider.setValue(1);
		slider.setEnabled(false);
		slider.addChangeListener(this);
		slider.setMajorTickSpacing(10);
		slider.setPaintTicks(true);
		// A label increment of max-1 produces labels only at the two ends, e.g. 1 and 100.
		slider.setLabelTable(slider.createStandardLabels(slider.getMaximum() - 1));
		slider.setPaintLabels(true);

		addComp(left, layout, slider, 0, 7, 3, HORIZONTAL, MIDDLE, HORIZONTAL);

		// Go Buttons
		JButton button = new JButton("start");
		button.addMouseListener(this);
		// Start button: columns 0-1 of row 14, centred, with the 5-pixel left margin.
		addComp(left, layout, button, 0, 14, 2, NONE, MIDDLE, HORIZONTAL);

		JButton button2 = new JButton("reset");
		button2.addMouseListener(this);
		addComp(left, layout, button2, 2, 14, 1, MIDDLE, LEFT, HORIZONTAL);

		// Result Panels
		JPanel results = new JPanel(); // panel for the results
		results.setLayout(layout); // use same layout as other areas of left
		results.setBorder(new EtchedBorder());
		// Results panel: 3 columns by 3 rows from row 15, filled horizontally, anchored left,
		// with the 5-pixel top/side margin.
		addComp(left, layout, results, 0, 15, 3, 3, HORIZONTAL, LEFT, BROAD);

		JTextArea header = addText("RESULTS"); // header
		header.setFont(bold);
		addComp(results, layout, header, 0, 0, 3, NONE, MIDDLE, 3);

		JTextArea enresult = addText("Energy achieved:"); // subheader
		enresult.setFont(bold);
		addComp(results, layout, enresult, 0, 1, 2, NONE, LEFT, BROAD);

		energy = new JTextArea(1, 7);
		energy.setBackground(getBackground());
		energy.setEditable(false);
		addComp(results, layout, energy, 3, 1, 1, MIDDLE, LEFT, HORIZONTAL);

		JTextArea evalresult = addText("Evaluations:"); // subheader
		evalresult.setFont(bold);
		addComp(results, layout, evalresult, 0, 2, 2, NONE, LEFT, BROAD);

		evaluations = new JTextArea(1, 7);
		evaluations.setBackground(getBackground());
		evaluations.setEditable(false);
		addComp(results, layout, evaluations, 3, 2, 1, MIDDLE, LEFT, HORIZONTAL);

		JTextArea seqresult = addText("Locked Sub-Sequences:"); // subheader
		seqresult.setFont(bold);
		addComp(results, layout, seqresult, 0, 3, 2, NONE, LEFT, BROAD);

		addComp(results, layout, addText("Straight:"), 0, 4, 1, NONE, RIGHT, LEFT);
		locked1 = new JTextArea(1, 7);
		locked1.setBackground(getBackground());
		locked1.setEditable(false);
		addComp(results, layout, locked1, 3, 4, 1, MIDDLE, LEFT, HORIZONTAL);

		addComp(results, layout, addText("Beta-Sheet:"), 0, 5, 1, NONE, RIGHT, LEFT);
		locked2 = new JTextArea(1, 7);
		locked2.setBackground(getBackground());
		locked2.setEditable(false);
		addComp(results, layout, locked2, 3, 5, 1, MIDDLE, LEFT, HORIZONTAL);

		addComp(results, layout, addText("Single Fold:"), 0, 6, 1, NONE, RIGHT, LEFT);
		locked3 = new JTextArea(1, 7);
		locked3.setBackground(getBackground());
		locked3.setEditable(false);
		addComp(results, layout, locked3, 3, 6, 1, MIDDLE, LEFT, HORIZONTAL);
		// Empty filler row with a 25-pixel bottom inset, which leaves space under the last result
		// line.
		addComp(results, layout, addText(""), 0, 7, 3, NONE, LEFT, 3);
	}

	// method to add components (specified by comp) to a panel (specified by
	// cont)
	// and determine the position of the components
	private void addComp(Container cont, GridBagLayout gridLayout,
			Component comp, int x, int y, int width, int height,
			double weightx, double weighty, int fill, int anchor, int insets) {
		GridBagConstraints c = new GridBagConstraints();
		if (fill == HORIZONTAL) {
			c.fill = GridBagConstraints.HORIZONTAL;
		} else if (fill == VERTICAL) {
			c.fill = GridBagConstraints.VERTICAL;
		} else if (fill == NONE) {
			c.fill = GridBagConstraints.NONE;
		} else if (fill == BOTH) {
			c.fill = GridBagConstraints.BOTH;
		}
		if (anchor == LEFT) {
			c.anchor = GridBagConstraints.LINE_START;
		} else if (anchor == RIGHT) {
			c.anchor = GridBagConstraints.LINE_END;
		} else if (anchor == MIDDLE) {
			c.anchor = GridBagConstraints.CENTER;
		}
		if (insets == LEFT) {
			c.insets = new Insets(0, 5, 0, 0);
		} else if (insets == MIDDLE) {
			c.insets = new Insets(0, 0, 0, 0);
		} else if (insets == BROAD) {
			c.insets = new Insets(5, 5, 0, 5);
		} else if (insets == 3) {
			c.insets = new Insets(0, 0, 25, 0);
		}
		// This value is replaced by the weighty parameter a few lines below.
		c.weighty = 1; // The possibility that extra space created by a
						// resizing of the container will be distributed to a
						// specific component are indicated through the weights
		c.gridx = x; // location
		c.gridy = y;
		c.weightx = weightx;
		c.weighty = weighty;
		c.gridwidth = width; // width/height in grid units
		c.gridheight = height;
		gridLayout.setConstraints(comp, c);
		cont.add(comp);
	}

	// default
	private void addComp(Container cont, GridBagLayout gridLayout,
			Component comp, int x, int y, int width, int fill, int anchor,
			int insets) {
		addComp(cont, gridLayout, comp, x, y, width, 1, fill, anchor, insets);
	}

	/**
	 * Shortcut with weightx 0 and weighty 1.
	 */
	private void addComp(Container cont, GridBagLayout gridLayout,
			Component comp, int x, int y, int width, int height, int fill,
			int anchor, int insets) {
		addComp(cont, gridLayout, comp, x, y, width, height, 0, 1, fill,
				anchor, insets);
	}

	// add uneditable text
	private JTextArea addText(String name) {
		JTextArea text = new JTextArea(name);
		text.setEditable(false);
		text.setBackground(getBackground());
		text.setFont(plain);
		return text;
	}

	// method to draw the selected sequences and disable the fields for the
	// entering of the sequences
	private void getSelectedSequence(String name) {
		right.removeAll();
		right.setLayout(new GridLayout(0, 1));
		JLabel x = new JLabel();
		x.setIcon(new ImageIcon(
				new Graphic(new Conformation(name), true).getImage()));
		right.add(x);
		setVisible(true);
		repaint();
		sequence.setEnabled(false);
		optenergy.setEnabled(false);
		text0.setEnabled(false);
		text1.setEnabled(false);
	}

	/**
	 * Reads and validates all inputs, merges the lock ranges, runs the algorithm and shows the
	 * results. Any failure ends in an error dialog with the default cursor restored.
	 */
	private void start() {
		try {
			int it = Integer.parseInt(iterations.getText()); // read iterations
			if (it < 0) {
				throw new IllegalArgumentException(
						"Number of iterations cannot be negative");
			}
			int pop = Integer.parseInt(population.getText()); // read
																// population
			int pics = Integer.parseInt(pictures.getText()); // read number of
															// pictures
			if (pics > pop) {
				throw new IllegalArgumentException(
						"Cannot create more pictures\nthan there are individuals in the population");
			}

			if (pics < 0) {
				throw new IllegalArgumentException(
						"Number of pictures cannot be negative");
			}
			String seq; // read sequences
			int index = list.getSelectedIndex(); // which one of the predefines
													// sequences is selected
			int en; // expected energy
			// Index order must match the combo box data; the energies are the known optima listed
			// there.
			if (index == 1) {
				seq = seq1;
				en = -9;
			} else if (index == 2) {
				seq = seq2;
				en = -9;
			} else if (index == 3) {
				seq = seq3;
				en = -8;
			} else if (index == 4) {
				seq = seq4;
				en = -14;
			} else if (index == 5) {
				seq = seq5;
				en = -23;
			} else if (index == 6) {
				seq = seq6;
				en = -21;
			} else if (index == 7) {
				seq = seq7;
				en = -36;
			} else if (index == 8) {
				seq = seq8;
				en = -42;
			} else if (list.getSelectedItem().equals("user-defined")) {
				seq = sequence.getText(); // user-entered sequence and energy
											// are read
				Start.proove(seq); // throws unless seq holds only H and P
				try {
					en = Integer.parseInt(optenergy.getText()); // read energy
				} catch (java.lang.NumberFormatException e) {
					throw new NumberFormatException(
							"\nEnergy has to have a negative value (You can enter 0 \nif energy is unknown). ");
				}
				if (en > 0) {
					throw new IllegalArgumentException(
							"\nEnergy has to have a negative value (You can enter 0 \nif energy is unknown). ");
				} else if (en == 0) {
					en = -1000;
				}
			} else {
				throw new IllegalArgumentException("\nPlease select sequence");
			}

			// Merges the three lock lists into rows of {start, end, type} with type 0 straight, 1
			// beta-sheet, 2 single fold, in that order. For example, 2 straight rows and 1 sheet
			// row give length 3, and the sheet row lands at pos 2.
			int pos = 0;
			int length = 0; // for the storage of locked ranges
			if (straight != null) {
				length += straight.length;
			}
			if (sheet != null) {
				length += sheet.length;
			}
			if (single != null) {
				length += single.length;
			}
			int[][] locked;
			if (length != 0) {
				locked = new int[length][3];
				if (straight != null) {
					for (int i = 0; i < straight.length; i++) {
						locked[i][0] = straight[i][0];
						locked[i][1] = straight[i][1];
						locked[i][2] = LockedIndividual.STRAIGHT;
						pos++;
					}
				}
				if (sheet != null) {
					for (int i = 0; i < sheet.length; i++) {
						locked[pos][0] = sheet[i][0];
						locked[pos][1] = sheet[i][1];
						locked[pos][2] = LockedIndividual.SHEET;
						pos++;
					}
				}
				if (single != null) {
					for (int i = 0; i < single.length; i++) {
						locked[pos][0] = single[i][0];
						locked[pos][1] = single[i][1];
						locked[pos][2] = LockedIndividual.SINGLE_FOLD;
						pos++;
					}
				}
				// Start.checkLocked checks the merged ranges against the sequence length; a
				// rejection is reported as an overlap or an out-of-bounds range.
				if (!Start.checkLocked(locked, seq.length())) {
					throw new IllegalArgumentException(
							"Ranges overlap or are out of bounds");
				}
			} else {
				locked = null;
			}
			repaint();
			// The algorithm runs on the calling event thread, so the window does not repaint until
			// it returns; the wait cursor marks that time.
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			Algorithm.algorithm(seq, it, pop, en, locked); // run GA
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			// print energy and evaluations results
			energy.setText(Integer.toString(Algorithm.getBestEnergy()));
			evaluations.setText(Integer.toString(Algorithm.getBestEvaluations()));
			if (straight != null) {
				locked1.setText(toString(straight)); // print the locked
														// sub-sequences
			} else {
				locked1.setText("");
			}
			if (sheet != null) {
				locked2.setText(toString(sheet));
			} else {
				locked2.setText("");
			}
			if (single != null) {
				locked3.setText(toString(single));
			} else {
				locked3.setText("");
			}

			right.removeAll();
			right.setLayout(new GridLayout(0, 2)); // set layout of the fields
													// of pictures
			int time = Algorithm.getTime(); // store runtime
			this.pics = pics;
			createPics(time); // create pictures for the runtime iterations

			// Keeping it equal to the real run length lets the slider and the iterations field be
			// clamped to generations that have stored pictures.
			this.it = time; // set iterations the same as runtime in case of a restart

			// With a single generation there is nothing to browse, so the slider stays disabled.
			if (time == 1) {
				slider.setEnabled(false); // if there are not enough iterations,
											// no picture sequence is available
			} else {
				slider.setMaximum(time); // choose maximum of slider
				slider.setLabelTable(slider.createStandardLabels(slider.getMaximum() - 1));
				if (time < 5) {
					// Integer division: any time below 5 gives a tick spacing of 0.
					slider.setMajorTickSpacing(time / 5); // set ticks at proper
															// intervals
				} else {
					slider.setMajorTickSpacing(time / 5); // set ticks at proper
															// intervals
				}
				slider.setPaintLabels(true); // enable slider
				slider.setEnabled(true);
				slider.setValue(time); // set slider to maximum
			}
			iterations.setText(Integer.toString(time));
			setVisible(true);
		} catch (java.lang.NumberFormatException e) { // in case the numbers
														// cannot be read
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); // reset
																			// cursor
			warning(e + "Please enter whole numbers"); // display error messag
		} catch (Exception e) { // display error message
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			warning(e + "");
		}
	}

	/**
	 * Fills storage with pics decoded individuals per generation for generations 1..time, read
	 * from Algorithm.storage[t].
	 */
	private void createPics(int time) { // storing of generated pictures
		if (pics > 0) {
			storage = new Conformation[time * pics];
			try {
				for (int t = 1; t <= time; t++) {
					LockedIndividual[] selected = Algorithm.storage[t]
							.select(pics); // select individuals of each
											// generation
					for (int p = 1; p <= pics; p++) {
						// t*pics - (pics+1) + p equals (t-1)*pics + (p-1). With pics=4, generation
						// 2 fills slots 4..7.
						storage[t * pics - (pics + 1) + p] = selected[p - 1]
								.decode();
					}
				}
				// The last slot of the final generation is overwritten with the overall best, so
				// the first picture printPics shows for the full run is the best one.
				storage[time * pics - 1] = Algorithm.getBest().decode(); // ensure
																			// that
																			// best
																			// is
																			// shown
			} catch (java.lang.NullPointerException e) {
			} catch (OutOfMemoryError f) {
				warning(f + "" + '\n' + "Could not create all pictures");
			}
		}
		printPics(time); // show pictures
	}

	/**
	 * Shows the pics pictures of generation time, read from storage slots time*pics-1 down to
	 * (time-1)*pics, so the last slot is drawn first.
	 */
	private void printPics(int time) {
		if (time != 0) {
			JLabel x = new JLabel();
			right.removeAll();
			if (pics != 0) {
				// Columns = rounded square root of pics: 4 gives 2 columns, 9 gives 3, 5 gives 2.
				right.setLayout(new GridLayout(0, (int) Math.round(Math.sqrt(pics))));
				try {
					for (int p = 1; p <= pics; p++) {
						x = new JLabel();
						x.setIcon(new ImageIcon(new Graphic(
								storage[time * pics - p]).getImage()));
						right.add(x);
					}
				} catch (java.lang.NullPointerException e) {
				} catch (OutOfMemoryError f) {
					warning(f + "" + '\n' + "Could not create all pictures");
				}
			}
			setVisible(true);
			repaint();
		}
	}

	/**
	 * Returns every field, lock list, slider setting and stored result to the same state the
	 * constructor creates.
	 */
	private void reset() { // reset all fields to original state
		text0.setEnabled(false);
		sequence.setEnabled(false);
		sequence.setText("");
		text0.setEnabled(false);
		optenergy.setEnabled(false);
		optenergy.setText("");
		energy.setText("");
		evaluations.setText("");
		population.setText("200");
		pictures.setText("4");
		locked1.setText("");
		locked2.setText("");
		locked3.setText("");
		straight = null;
		sheet = null;
		single = null;
		slider.setMaximum(100);
		slider.setMajorTickSpacing(10);
		slider.setPaintTicks(true);
		slider.setLabelTable(slider.createStandardLabels(slider.getMaximum() - 1));
		slider.setPaintLabels(true);
		slider.setEnabled(false);
		iterations.setText("5"); // after setMaximum, whose change event writes the slider value
		right.removeAll();
		storage = null;
		it = 0;
		pics = 0;
		// Selecting index 0 also fires the item listener, which disables the input fields again.
		list.setSelectedIndex(0);
		b0.setSelected(true); // default no locked sub-sequences
		b1.setSelected(false);
		b2.setSelected(false);
		b3.setSelected(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		repaint();
	}

	/**
	 * Keeps "None" exclusive with the three lock types and opens the range dialog for the type
	 * that was clicked.
	 */
	private void lockSubsequences(ActionEvent e) {
		if (e.getSource().equals(b0)) { // none locked
			b1.setSelected(false);
			b2.setSelected(false);
			b3.setSelected(false);
			type = 0;
			straight = null;
			sheet = null;
			single = null;
		} else if (e.getSource().equals(b1)) { // types locked
			b0.setSelected(false);
			type = 1;
			dialog("Straight", b1);
		} else if (e.getSource().equals(b2)) {
			b0.setSelected(false);
			type = 2;
			dialog("Beta-Sheet", b2);
		} else if (e.getSource().equals(b3)) {
			b0.setSelected(false);
			type = 3;
			dialog("Single Fold", b3);
		}
	}

	/**
	 * Asks for the ranges of one lock type, pre-filled with the current ones. The type is compared
	 * by reference, so it only matches the literals passed from lockSubsequences.
	 */
	private void dialog(String type, JRadioButton b) {
		String text = new String(); // get ranges from array and store as string
									// to display
		if (type == "Straight" && straight != null) {
			text = toString(straight);
		} else if (type == "Beta-Sheet" && sheet != null) {
			text = toString(sheet);
		} else if (type == "Single Fold" && single != null) {
			text = toString(single);
		}
		String s = (String) JOptionPane
				.showInputDialog(null,
						"Please enter range to be locked"
								+ "\nSeveral ranges can be separated by comma or semicolon"
								+ "\ne.g. 1-3,4-5",
						"Lock Sub-Sequence: " + type,
						JOptionPane.INFORMATION_MESSAGE, null, null, text); // pop
																			// up
																			// dialog
																			// for
																			// getting
																			// locked
																			// ranges
																			// as
																			// input
		if (s == null) { // cancel buttons
			if (type == "Straight" && straight == null) {
				b1.setSelected(false);
			} else if (type == "Beta-Sheet" && sheet == null) {
				b2.setSelected(false);
			} else if (type == "Single Fold" && single == null) {
				b3.setSelected(false);
			} else {
				b.setSelected(true);
			}
		} else if (s.length() > 0) {
			b.setSelected(true); // input entered
			// Invalid input shows the error, then opens the dialog again recursively until the
			// input is valid, cancelled or cleared.
			try {
				if (type == "Straight") {
					straight = Start.splitRanges(s); // call function for
														// splitting and
														// checking of entered
														// ranges
				} else if (type == "Beta-Sheet") {
					sheet = Start.splitRanges(s);
				} else {
					single = Start.splitRanges(s);
				}
			} catch (java.lang.IllegalArgumentException e) { // display errors
																// and try
																// again
				warning(e + "");
				b.setSelected(false);
				dialog(type, b);
			} catch (java.lang.NullPointerException e) {
				warning(e + "");
				b.setSelected(false);
				dialog(type, b);
			}
		} else if (s.length() == 0) { // ok is clicked but no input is entered
			if ((type == "Straight" && straight == null)
					|| (type == "Beta-Sheet" && sheet == null)
					|| (type == "Single Fold" && single == null)) {
				warning("No range entered"); // display error and start over
				dialog(type, b);
			} else if (type == "Straight" && straight != null) { // reset locked
																	// range
																	// arrays
				b1.setSelected(false);
				straight = null;
			} else if (type == "Beta-Sheet" && sheet != null) {
				b2.setSelected(false);
				sheet = null;
			} else if (type == "Single Fold" && single != null) {
				b3.setSelected(false);
				single = null;
			}
		} else {
			warning("Unknown error");
			dialog(type, b);
		}
	}

	/**
	 * Modal info dialog. The property listener hides it once the option pane's button sets a
	 * value.
	 */
	private void about() { // create dialog with information

		JFrame frame = new JFrame();
		final JOptionPane optionPane = new JOptionPane(
				"Version 1.0" + "\n(c) Jane Doe"
						+ "\njdoe@mail.example",
				JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION);
		final JDialog dialog = new JDialog(frame, "Info", true);
		dialog.setContentPane(optionPane);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		optionPane.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				String prop = e.getPropertyName();

				if (dialog.isVisible() && (e.getSource() == optionPane)
						&& (prop.equals(JOptionPane.VALUE_PROPERTY))) {
					dialog.setVisible(false);
				}
			}
		});
		dialog.pack();

		dialog.setLocation(200, 200);
		dialog.setVisible(true);
		frame.dispose();
	}

	/**
	 * Modal error dialog centred on the screen. For example, a 300x100 dialog on a 1920x1080
	 * screen is placed at (810, 490).
	 */
	private void warning(String message) { // show error dialog in the centre
											// of the screen
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolkit.getScreenSize();

		JFrame frame = new JFrame();
		final JOptionPane optionPane = new JOptionPane(message,
				JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
		final JDialog dialog = new JDialog(frame, "Error", true);
		dialog.setContentPane(optionPane);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		optionPane.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				String prop = e.getPropertyName();

				if (dialog.isVisible() && (e.getSource() == optionPane)
						&& (prop.equals(JOptionPane.VALUE_PROPERTY))) {
					dialog.setVisible(false);
				}
			}
		});
		dialog.pack();
		int x = (screenSize.width - dialog.getWidth()) / 2;
		int y = (screenSize.height - dialog.getHeight()) / 2;
		dialog.setLocation(x, y);
		dialog.setVisible(true);
		frame.dispose();
	}

	// create string of ranges to print in text fields
	public static String toString(int[][] array) {
		String s = new String();
		for (int i = 0; i < array.length; i++) {
			if (s.length() > 0) {
				s = s + ",";
			}
			s = s + (array[i][0] + 1) + "-" + (array[i][1] + 2);
		}
		return s;
	}

	/**
	 * Moving the slider shows the pictures of the chosen generation. The value is clamped to the
	 * last run length, and 0 draws nothing.
	 */
	public void stateChanged(ChangeEvent e) {
		if (e.getSource().equals(slider)) {
			int x = slider.getValue(); // refresh pictures shown when value for
										// slider changes
			if (x > it) { // reduce x in case of restart without run
				slider.setValue(it);
				x = it;
			}
			if (x != 0) {
				iterations.setText(Integer.toString(x));
				printPics(x); // only print if it really has runtime
			}
		}
	}

	public void keyPressed(KeyEvent e) { // do nothing, just respond if key is
											// released
	}

	/**
	 * Typing a generation number at or below the last run length moves the slider, which redraws
	 * through stateChanged. Changing the picture count rebuilds storage for the current run
	 * length.
	 */
	public void keyReleased(KeyEvent e) { // refresh pictures shown when
											// iteration/picture value
											// changes
		if (e.getSource().equals(iterations)) {
			try {
				int x = Integer.parseInt(iterations.getText());
				if (x <= it) {
					slider.setValue(x);
				}
			} catch (java.lang.NumberFormatException f) {
			}
		} else if (e.getSource().equals(pictures)) {
			try {
				// read number of pictures and display pictures if error does
				// not occur
				int x = Integer.parseInt(pictures.getText());
				if (x > Integer.parseInt(population.getText())) {
					warning("Cannot create more pictures\nthan there are individuals in the population");
				} else if (x >= 0) {
					pics = x;
					createPics(it);
				}
			} catch (java.lang.NumberFormatException f) {
			} catch (java.lang.ArrayIndexOutOfBoundsException e1) {
			}
		}
	}

	public void keyTyped(KeyEvent e) {
		// do nothing, just respond if key is released
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	/**
	 * The button text is compared by reference, which matches only because the buttons were
	 * created with these same literals.
	 */
	public void mouseClicked(MouseEvent e) { // react if a button is clicked
		JButton button = (JButton) e.getSource();
		if (button.getText() == "start") {
			start(); // call start method
		} else if (button.getText() == "reset") {
			reset(); // call reset method
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void windowClosed(WindowEvent event) {

	}

	/**
	 * Closing the main window ends the whole program.
	 */
	public void windowClosing(WindowEvent event) {
		System.exit(0);
	}

	// functions to handle the Window listener
	public void windowDeiconified(WindowEvent event) {
	}

	public void windowIconified(WindowEvent event) {
	}

	public void windowActivated(WindowEvent event) {
	}

	public void windowDeactivated(WindowEvent event) {
	}

	public void windowOpened(WindowEvent event) {
	}

}

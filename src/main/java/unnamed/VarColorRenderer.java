package unnamed;

/**
 * Colour column of the variant table: the same swatch as ColorRenderer.
 */
class VarColorRenderer extends ColorRenderer {

    public VarColorRenderer(boolean isBordered) {
        super(isBordered);
    }
}

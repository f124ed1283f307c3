package EldeTia;

class OLUpdateLicenceBox extends UpdateLicenceBox {

    /**
     * Implicitly runs UpdateLicenceBox(), so no components are built; parent and modal go unused.
     */
    public OLUpdateLicenceBox(java.awt.Frame parent, boolean modal) {
    }//end constructor OLUpdateLicenceBox
    
}//end OLUpdateLicenceBox

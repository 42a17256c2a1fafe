/*
 * Maps help topics to relative help page paths, one id string per constant. Several constants
 * often share the same path. findById goes the other way, from an id string back to a constant.
 * BrowserHelpDisplayer uses it to decide whether a help id is known before building a page
 * address.
 */
package ble.support.manual;

public enum ManualItem {

    /**
     * Used as the fallback topic by BrowserHelpDisplayer and as the initial help id of
     * DocumentViewerTopComponent.
     */
    DEFAULT_HELP(""),
    
    about(""),
    Anteckningar(""),
    /**
     * The same id can appear under several constants, as with Användare and Flera_användare below,
     * so a lookup by id cannot tell such constants apart.
     */
    Användare("artiklar/ovrigt/installningar/"),
    Avinstallera_BL_Ekonomi("artiklar/allmant/introduktion-bl-ekonomi/"),
    Avsluta_räkenskapsår("artiklar/bokforing/hantera-rakenskapsar/"),
    BLe_Online(""),
    Bokslutsperioden(""),
    BOX(""),
    Ej_sparat_Licensnummer(""),
    eSKD("artiklar/bokforing/momsverktyget-ble-bokforing/"),
    Exportera_SIEfil("artiklar/arkiv/exportera-sie-fil/"),
    Fakturamall(""),
    Fel_vid_SIEimport("artiklar/arkiv/importera-artiklar/"),
    Flera_användare("artiklar/ovrigt/installningar/"),
    Förenklat_årsbokslut("artiklar/bokforing/sa-har-gor-du-forenklat-arsbokslut/"),
    Förenklat_årsbokslut_ne(""),
    Förenklat_årsbokslut_specifikation(""),
    Glömt_användarnamn_och_eller_lösenord(""),
    Hantera_räkenskapsår("artiklar/bokforing/hantera-rakenskapsar/"),
    Importera_box_och_SIEfiler("artiklar/arkiv/importera-artiklar/"),
    Importera_organisation_via_SIEfil("artiklar/arkiv/importera-artiklar/"),
    Importera_räkenskapsår_via_SIEfil("artiklar/arkiv/importera-artiklar/"),
    Importera_SIEfil("artiklar/arkiv/importera-artiklar/"),
    Ingående_balans("artiklar/bokforing/ingaende-balans/"),
    Installera_BL_Ekonomi("artiklar/allmant/introduktion-bl-ekonomi/"),
    Konton("artiklar/bokforing/konton/"),
    Konton_vid_import("artiklar/bokforing/konton/"),
    Kontrollera_Serverkontakt(""),
    license("artiklar/ovrigt/installningar/"),
    Licens("artiklar/ovrigt/installningar/"),
    Mapp_för_säkerhetskopiering(""),
    Menyrad(""),
    Min_eBokhylla(""),
    /**
     * Momsrapport, Momstransaktionskontroll, Momsverktyget, Momsöverföring and Skattedeklaration
     * share one path with eSKD above.
     */
    Momsrapport("artiklar/bokforing/momsverktyget-ble-bokforing/"),
    Momstransaktionskontroll("artiklar/bokforing/momsverktyget-ble-bokforing/"),
    Momsverktyget("artiklar/bokforing/momsverktyget-ble-bokforing/"),
    Momsöverföring("artiklar/bokforing/momsverktyget-ble-bokforing/"),
    NyFaktura("artiklar/fakturering/sa-har-skapar-du-en-ny-faktura/"),
    RedigeraRotRutAnsökan("artiklar/fakturering/rot-och-rut/"),
    Reskontra("artiklar/fakturering/reskontra/"),
    Reskontralista("artiklar/fakturering/reskontralista/"),
    RotRutAnsökningar("artiklar/fakturering/rot-och-rut/"),
    NyArtikel("artiklar/fakturering/artiklar/"),
    Artiklar("artiklar/fakturering/artiklar/"),
    ImportArtiklar("artiklar/arkiv/importera-artiklar/"),
    InställningarFörPrislisteimport(""),
    NyKund("artiklar/fakturering/kunder/"),
    Kunder("artiklar/fakturering/kunder/"),
    Kunduppgifter_RotRut("artiklar/fakturering/rot-och-rut/"),
    /**
     * These five report topics all resolve to one shared page.
     */
    Balansrapport("artiklar/bokforing/bokforingsrapporter/"),
    Resultatrapport("artiklar/bokforing/bokforingsrapporter/"),
    Huvudbok("artiklar/bokforing/bokforingsrapporter/"),
    Dagbok("artiklar/bokforing/bokforingsrapporter/"),
    Räkenskapschema("artiklar/bokforing/bokforingsrapporter/"),
    Ogiltig_licensnyckel("artiklar/ovrigt/installningar/"),
    Om_BL_Ekonomi(""),
    Registrering_av_ingående_balans("artiklar/bokforing/konton/"),
    Räkenskapsår("artiklar/bokforing/hantera-rakenskapsar/"),
    Skapa_nytt_räkenskapsår("artiklar/bokforing/hantera-rakenskapsar/"),
    Skapa_organisation("artiklar/arkiv/sa-har-skapar-du-en-organisation-2/"),
    Skattedeklaration("artiklar/bokforing/momsverktyget-ble-bokforing/"),
    Snabbkommandon(""),
    Support(""),
    Systemlogg(""),
    Säkerhetskopiering(""),
    Sök(""),
    Ta_bort_organisation("artiklar/arkiv/ta-bort-organisation/"),
    Töm_filtrering("artiklar/bokforing/verifikationsregistrering/"),
    Utskrifter(""),
    Verifikationer("artiklar/bokforing/verifikationsregistrering/"),
    Verifikationsregistrering_med_konteringsguide("artiklar/bokforing/verifikationsregistrering-med-konteringsguide/"),
    Verifikationsregistrering("artiklar/bokforing/verifikationsregistrering/"),
    Verifikation("artiklar/bokforing/verifikationsregistrering/"),
    Verktygsrad(""),
    Vänster_och_högermarginalerna(""),
    Återställa_säkerhetskopia(""),
    Öppna_organisation("artiklar/arkiv/oppna-organisation/"),
    Övrigt_inställningar("artiklar/ovrigt/installningar/"),
    Översikt("artiklar/bokforing/ekonomioversikt/");
    /**
     * Set once per constant; this is the value findById compares, not the constant's name.
     */
    private final String id;

    private ManualItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Scans constants in declaration order and returns the first whose id equals the argument, or
     * null when none matches or the argument is null. Because ids repeat, the result is the
     * earliest declared owner. For "artiklar/arkiv/importera-artiklar/", the loop passes
     * DEFAULT_HELP through Exportera_SIEfil and stops at Fel_vid_SIEimport, never reaching
     * Importera_SIEfil or ImportArtiklar.
     */
    public static ManualItem findById(String id) {
        for (ManualItem manualItem : values()) {
            if (id != null && id.equals(manualItem.getId())) {
                return manualItem;
            }
        }
        return null;
    }
}

/*
 * Defines the local SQLite schema through OrmLite entity classes and gives callers one cached DAO
 * per entity. onCreate builds the listed tables through createDbTable. onUpgrade drops those
 * tables, rebuilds them, adds two columns to the cecinfo table and stores a sync_req preference.
 * populateDB reads up to three downloaded API files in a fixed order and hands each stream to a
 * parse helper that is given this DatabaseHelper. Each DAO getter creates its DAO on the first
 * call and reuses it afterwards, and close() clears many of those cached DAOs so they are fetched
 * again.
 */
package com.priritec.peldarel.content;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.priritec.common.content.AbstractDatabaseHelper;
import com.priritec.common.exception.SessionTimedOutException;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.model.AppliedErrorCodeActionEntity;
import com.priritec.peldarel.model.AppliedErrorCodeCatEntity;
import com.priritec.peldarel.model.AppliedErrorCodeEntity;
import com.priritec.peldarel.model.AppliedProjectListingEntity;
import com.priritec.peldarel.model.AppliedProjectSysTypeEntity;
import com.priritec.peldarel.model.BlanketWarrantyEntity;
import com.priritec.peldarel.model.ChillerEffCalcInfoEntity;
import com.priritec.peldarel.model.CommercialWarrantyEntity;
import com.priritec.peldarel.model.ControlCardInfoAdapterEntity;
import com.priritec.peldarel.model.ControlCardInfoFcuEntity;
import com.priritec.peldarel.model.ControlCardInfoModelAppEntity;
import com.priritec.peldarel.model.ControlCardInfoModelEntity;
import com.priritec.peldarel.model.ControlCardInfoModelFeatureEntity;
import com.priritec.peldarel.model.CourseAvailableEntity;
import com.priritec.peldarel.model.CourseEntity;
import com.priritec.peldarel.model.CourseEquipEntity;
import com.priritec.peldarel.model.PeldarelDirEntity;
import com.priritec.peldarel.model.PeldarelDirStateEntity;
import com.priritec.peldarel.model.DealerDirEntity;
import com.priritec.peldarel.model.DocumentCatEntity;
import com.priritec.peldarel.model.DocumentEntity;
import com.priritec.peldarel.model.DomesticWarrantyEntity;
import com.priritec.peldarel.model.EmergencySettingsEntity;
import com.priritec.peldarel.model.EmployeeDocumentCatEntity;
import com.priritec.peldarel.model.EmployeeDocumentEntity;
import com.priritec.peldarel.model.EquipTncEntity;
import com.priritec.peldarel.model.ErrorCodeActionEntity;
import com.priritec.peldarel.model.ErrorCodeEntity;
import com.priritec.peldarel.model.ErrorCodeHelpDocEntity;
import com.priritec.peldarel.model.ErrorCodeHelpDocListEntity;
import com.priritec.peldarel.model.FanMotorEntity;
import com.priritec.peldarel.model.FanMotorModelEntity;
import com.priritec.peldarel.model.FanMotorModelListEntity;
import com.priritec.peldarel.model.FaqCatEntity;
import com.priritec.peldarel.model.FaqListEntity;
import com.priritec.peldarel.model.FieldSettingsEntity;
import com.priritec.peldarel.model.FileEntity;
import com.priritec.peldarel.model.LanguageEntity;
import com.priritec.peldarel.model.LastServiceReqEntity;
import com.priritec.peldarel.model.LastSparePartEntity;
import com.priritec.peldarel.model.MeasureEntity;
import com.priritec.peldarel.model.MessageEntity;
import com.priritec.peldarel.model.ModelSparePartCatEntity;
import com.priritec.peldarel.model.ModelSparePartEntity;
import com.priritec.peldarel.model.ModuleEntity;
import com.priritec.peldarel.model.ModulePermissionEntity;
import com.priritec.peldarel.model.PressureSensorEntity;
import com.priritec.peldarel.model.PressureTransducerInfoEntity;
import com.priritec.peldarel.model.PressureTransducerInfoValueEntity;
import com.priritec.peldarel.model.PublicDocumentCatEntity;
import com.priritec.peldarel.model.PublicDocumentEntity;
import com.priritec.peldarel.model.RefrigerantGasInfoEntity;
import com.priritec.peldarel.model.RefrigerantGasInfoValueEntity;
import com.priritec.peldarel.model.RegionalDealerDirEntity;
import com.priritec.peldarel.model.SettingEntity;
import com.priritec.peldarel.model.SpCompListEntity;
import com.priritec.peldarel.model.SparePartListEntity;
import com.priritec.peldarel.model.SparePartsEntity;
import com.priritec.peldarel.model.SupplierDirEntity;
import com.priritec.peldarel.model.SysCompEntity;
import com.priritec.peldarel.model.SysCompModelEntity;
import com.priritec.peldarel.model.SysCompModelListEntity;
import com.priritec.peldarel.model.TechSpecEntity;
import com.priritec.peldarel.model.TechSpecModelEntity;
import com.priritec.peldarel.model.ThermistorInfoEntity;
import com.priritec.peldarel.model.ThermistorInfoValueEntity;
import com.priritec.peldarel.model.UsefulLinkEntity;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.priritec.peldarel.util.DbParseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

import org.apache.http.client.ClientProtocolException;

/**
 * Extends AbstractDatabaseHelper, which supplies getDao and declares the onCreate, onUpgrade and
 * populateDB hooks overridden here; this subclass adds the entity list, the DAO cache and the
 * file-based sync step.
 */
public class DatabaseHelper extends AbstractDatabaseHelper {

	/**
	 * Log tag for all LogU calls in this class, taken from the class's simple name.
	 */
	private static final String TAG = DatabaseHelper.class.getSimpleName();

	/**
	 * Each Dao field caches the DAO that its getter built; null means the getter has not run yet,
	 * or close() cleared the field, so the next call asks getDao again.
	 */
	private Dao<ErrorCodeActionEntity, Integer> ecaDao;
	private Dao<FileEntity, Integer> fDao;
	private Dao<TechSpecEntity, Integer> tsDao;
	private Dao<TechSpecModelEntity, Integer> tsmDao;
	private Dao<ErrorCodeEntity, Integer> ecDao;
	private Dao<SysCompEntity, Integer> scDao;
	private Dao<SysCompModelEntity, Integer> scmDao;
	private Dao<SysCompModelListEntity, Integer> scmlDao;
	private Dao<EmergencySettingsEntity, Integer> esDao;
	private Dao<ThermistorInfoEntity, Integer> tiDao;
	private Dao<ThermistorInfoValueEntity, Integer> tivDao;
	private Dao<PeldarelDirEntity, Integer> daDao;
	private Dao<DealerDirEntity, Integer> ddDao;
	private Dao<SupplierDirEntity, Integer> suppDirDao;
	private Dao<PeldarelDirStateEntity, Integer> ddsDao;
	private Dao<RegionalDealerDirEntity, Integer> reDao;
	private Dao<FaqCatEntity, Integer> fqDao;
	private Dao<FaqListEntity, Integer> fqlDao;
	private Dao<SparePartListEntity, Integer> splDao;
	private Dao<SparePartsEntity, Integer> spDao;
	private Dao<SpCompListEntity, Integer> spCompDao;
	private Dao<PressureSensorEntity, Integer> psDao;
	private Dao<BlanketWarrantyEntity, Integer> bwDao;
	private Dao<EquipTncEntity, Integer> ewDao;
	private Dao<DomesticWarrantyEntity, Integer> dwDao;
	private Dao<CommercialWarrantyEntity, Integer> cwDao;
	private Dao<MessageEntity, Integer> mDao;
	private Dao<CourseEntity, Integer> cDao;
	private Dao<CourseEquipEntity, Integer> ecqDao;
	private Dao<ModuleEntity, Integer> modDao;
	private Dao<ModulePermissionEntity, Integer> modpDao;
	/**
	 * Backs getLanguageDao, although it sits beside the module fields modDao and modpDao.
	 */
	private Dao<LanguageEntity, Integer> modlDao;
	private Dao<CourseAvailableEntity, Integer> caDao;
	private Dao<SettingEntity, Integer> settDao;
	private Dao<MeasureEntity, Integer> msrDao;
	private Dao<DocumentCatEntity, Integer> docCatDao; 
	private Dao<DocumentEntity, Integer> docDao;
	private Dao<PublicDocumentCatEntity, Integer> pdocCatDao;
	private Dao<PublicDocumentEntity, Integer> pdocDao;
	private Dao<UsefulLinkEntity, Integer> usefulLinkDao;
	private Dao<ModelSparePartEntity, Integer> modelSparePartDao;
	private Dao<ModelSparePartCatEntity, Integer> modelSparePartCatDao;
	private Dao<RefrigerantGasInfoEntity, Integer> refriGasInfoDao;
	private Dao<ControlCardInfoFcuEntity, Integer> controlCardFcuDao;
	private Dao<ControlCardInfoModelAppEntity, Integer> controlCardModelAppDao;
	private Dao<ControlCardInfoAdapterEntity, Integer> controlCardAdapterDao;
	private Dao<ControlCardInfoModelEntity, Integer> controlCardModelDao;
	private Dao<ControlCardInfoModelFeatureEntity, Integer> controlCardModelFeatureDao;
	private Dao<AppliedErrorCodeCatEntity, Integer> aecCatDao;
	private Dao<AppliedErrorCodeEntity, Integer> aecDao;
	private Dao<AppliedErrorCodeActionEntity, Integer> aecActionDao;
	private Dao<FieldSettingsEntity, Integer> fSettDao;
	private Dao<AppliedProjectSysTypeEntity, Integer> appProjSysTypeDao;
	private Dao<AppliedProjectListingEntity, Integer> appProjSysListingDao;
	private Dao<ErrorCodeHelpDocEntity, Integer> errorCodeHelpDao;
	private Dao<ErrorCodeHelpDocListEntity, Integer> errorCodeHelpListDao;
	private Dao<LastServiceReqEntity, Integer> lastReqDao;
	private Dao<LastSparePartEntity, Integer> lastSparePartDao;
	private Dao<RefrigerantGasInfoValueEntity, Integer> refriGasInfoValueDao;
	private Dao<ChillerEffCalcInfoEntity, Integer> chillerEffCalcInfoDao;
	private Dao<PressureTransducerInfoEntity, Integer> pressureTransducerInfoDao;
	private Dao<PressureTransducerInfoValueEntity, Integer> pressureTransducerInfoValueDao;
	private Dao<FanMotorEntity, Integer> fanResistanceMotorDao;
	private Dao<FanMotorModelEntity, Integer> fanResistanceMotorModelDao;
	private Dao<FanMotorModelListEntity, Integer> fanResistanceMotorModelListDao;
	private Dao<EmployeeDocumentCatEntity, Integer> employeeDocumentCatDao;
	private Dao<EmployeeDocumentEntity, Integer> employeeDocumentDao;

	/**
	 * Schema version passed to the superclass constructor; raising it makes existing installs go
	 * through onUpgrade, which wipes and rebuilds the tables instead of migrating them.
	 */
	private static final int DATABASE_VERSION = 28;

	/**
	 * Kept for the helper factories in processSyncAndDbPersistence and for the SharedPrefHelper
	 * call in onUpgrade.
	 */
	private Context mContext;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_VERSION);
		this.mContext = context;
	}

	/**
	 * Creates the tables first, then lets the superclass run its own creation step; onUpgrade
	 * reuses this method for its rebuild.
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			LogU.d(TAG, "create database");
			createDbTable(connectionSource);
		} catch (SQLException e) {
			// The exception is only logged, so onCreate returns normally, and any tables after the
			// failing entity stay missing while super.onCreate still runs.
			LogU.e(TAG, e);
		}
		super.onCreate(db, connectionSource);
	}

	/**
	 * Does not migrate data: whatever oldVersion and newVersion are, it drops the tables and
	 * recreates them, so every local row is lost and has to come back through a sync.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {

		try {
			LogU.i(TAG, "onUpgrade");

			// Now we shall delete and recreate all tables
			dropDbTable(connectionSource);
			// Running onCreate here also runs super.onCreate, and it does so before
			// super.onUpgrade at the end of this method.
			onCreate(db, connectionSource);

			// add the new columns to the chiller table if not found, and request a sync
			alterChillerTbl(db);
			// Written only after the drop, rebuild and column change finished without an
			// exception, so the preference is set only once the new schema is in place.
			SharedPrefHelper.getInstance(mContext).putBoolean("sync_req",true);

		} catch (SQLException e) {
			// Among the shown calls, dropDbTable is the one that lets an SQLException out, because
			// onCreate catches its own; rethrowing it as unchecked aborts the upgrade before
			// super.onUpgrade.
			LogU.e(TAG, "Can't drop databases", e);
			throw new RuntimeException(e);
		}
		// Reached only when the whole try block completed, so the superclass upgrade runs on the
		// freshly rebuilt tables.
		super.onUpgrade(db, connectionSource, oldVersion, newVersion);
	}

	/**
	 * Closes the superclass first and then clears the cached DAOs listed below.
	 */
	@Override
	public void close() {
		super.close();
		// Each field set to null here makes its getter build a new DAO through getDao on its next
		// call.
		ecaDao = null;
		tsDao = null;
		tsmDao = null;
		ecDao = null;
		ecqDao = null;
		scDao = null;
		scmDao = null;
		scmlDao = null;
		esDao = null;
		tiDao = null;
		fqDao = null;
		fqlDao = null;
		dwDao = null;
		cwDao = null;
		ddsDao = null;
		pdocCatDao = null;
		pdocDao = null;
		modDao = null;
		modpDao = null;
		modlDao = null;
		usefulLinkDao = null;
		modelSparePartDao = null;
		modelSparePartCatDao = null;
		refriGasInfoDao = null;
		refriGasInfoValueDao = null;
		controlCardFcuDao = null;
		controlCardModelDao = null;
		controlCardModelAppDao = null;
		controlCardModelFeatureDao = null;
		controlCardAdapterDao = null;
		chillerEffCalcInfoDao = null;
		pressureTransducerInfoDao = null;
		pressureTransducerInfoValueDao = null;
	}

	/**
	 * Lazy getter: the first call asks getDao for the EmergencySettingsEntity DAO and caches it in
	 * esDao, and later calls return that same object until close() nulls the field. Every getter
	 * below follows this pattern with its own field. A getDao failure is thrown as SQLException
	 * and leaves the field null.
	 */
	public Dao<EmergencySettingsEntity, Integer> getEmergencySettingsDao() throws SQLException {
		if (esDao == null) {
			esDao = getDao(EmergencySettingsEntity.class);
		}
		return esDao;
	}

	/**
	 * Returns ecaDao, which is built on the first call after construction or after close().
	 */
	public Dao<ErrorCodeActionEntity, Integer> getErrorCodeActionDao() throws SQLException {
		if (ecaDao == null) {
			ecaDao = getDao(ErrorCodeActionEntity.class);
		}
		return ecaDao;
	}

	/**
	 * Caches the ErrorCodeEntity DAO in ecDao; close() resets it.
	 */
	public Dao<ErrorCodeEntity, Integer> getErrorCodeDao() throws SQLException {
		if (ecDao == null) {
			ecDao = getDao(ErrorCodeEntity.class);
		}
		return ecDao;
	}

	public Dao<SysCompEntity, Integer> getSysCompDao() throws SQLException {
		if (scDao == null) {
			scDao = getDao(SysCompEntity.class);
		}
		return scDao;
	}

	public Dao<SysCompModelEntity, Integer> getSysCompModelDao() throws SQLException {
		if (scmDao == null) {
			scmDao = getDao(SysCompModelEntity.class);
		}
		return scmDao;
	}

	public Dao<SysCompModelListEntity, Integer> getSysCompModelListDao() throws SQLException {
		if (scmlDao == null) {
			scmlDao = getDao(SysCompModelListEntity.class);
		}
		return scmlDao;
	}

	/**
	 * Caches in tsDao, and its model counterpart below caches in tsmDao; close() resets both.
	 */
	public Dao<TechSpecEntity, Integer> getTechSpecDao() throws SQLException {
		if (tsDao == null) {
			tsDao = getDao(TechSpecEntity.class);
		}
		return tsDao;
	}

	public Dao<TechSpecModelEntity, Integer> getTechSpecModelDao() throws SQLException {
		if (tsmDao == null) {
			tsmDao = getDao(TechSpecModelEntity.class);
		}
		return tsmDao;
	}

	public Dao<ThermistorInfoEntity, Integer> getThermistorInfoDao() throws SQLException {
		if (tiDao == null) {
			tiDao = getDao(ThermistorInfoEntity.class);
		}
		return tiDao;
	}
	
	/**
	 * Caches the thermistor value DAO in tivDao, separate from tiDao above.
	 */
	public Dao<ThermistorInfoValueEntity, Integer> getThermistorInfoValueDao() throws SQLException {
		if (tivDao == null) {
			tivDao = getDao(ThermistorInfoValueEntity.class);
		}
		return tivDao;
	}

	public Dao<FaqCatEntity, Integer> getFaqCatDao() throws SQLException {
		if (fqDao == null) {
			fqDao = getDao(FaqCatEntity.class);
		}
		return fqDao;
	}

	public Dao<FaqListEntity, Integer> getFaqListDao() throws SQLException {
		if (fqlDao == null) {
			fqlDao = getDao(FaqListEntity.class);
		}
		return fqlDao;
	}

	/**
	 * Returns the FileEntity DAO, cached in fDao.
	 */
	public Dao<FileEntity, Integer> getFilesDao() throws SQLException {
		if (fDao == null) {
			fDao = getDao(FileEntity.class);
		}
		return fDao;
	}

	public Dao<DealerDirEntity, Integer> getDealerDirDao() throws SQLException {
		if (ddDao == null) {
			ddDao = getDao(DealerDirEntity.class);
		}
		return ddDao;
	}

	/**
	 * Backed by ddsDao; getPeldarelDirDao below uses daDao instead.
	 */
	public Dao<PeldarelDirStateEntity, Integer> getPeldarelDirStateDao() throws SQLException {
		if (ddsDao == null) {
			ddsDao = getDao(PeldarelDirStateEntity.class); 
		}
		return ddsDao;
	}

	public Dao<PeldarelDirEntity, Integer> getPeldarelDirDao() throws SQLException {
		if (daDao == null) {
			daDao = getDao(PeldarelDirEntity.class);
		}
		return daDao;
	}

	public Dao<SparePartListEntity, Integer> getSparePartListDao() throws SQLException {
		if (splDao == null) {
			splDao = getDao(SparePartListEntity.class);
		}
		return splDao;
	}

	public Dao<SparePartsEntity, Integer> getSparePartsDao() throws SQLException {
		if (spDao == null) {
			spDao = getDao(SparePartsEntity.class);
		}
		return spDao;
	}
	
	/**
	 * Returns the SpCompListEntity DAO, cached in spCompDao.
	 */
	public Dao<SpCompListEntity, Integer> getSparePartCompDao() throws SQLException {
		if (spCompDao == null) {
			spCompDao = getDao(SpCompListEntity.class);
		}
		return spCompDao;
	}
	
	public Dao<PressureSensorEntity, Integer> getPressureSensorDao() throws SQLException {
		if (psDao == null) {
			psDao = getDao(PressureSensorEntity.class);
		}
		return psDao;
	}
	
	public Dao<BlanketWarrantyEntity, Integer> getBlanketWarrantyDao() throws SQLException {
		if (bwDao == null) {
			bwDao = getDao(BlanketWarrantyEntity.class);
		}
		return bwDao;
	}

	/**
	 * Cached in reDao.
	 */
	public Dao<RegionalDealerDirEntity, Integer> getRegionalDealerDao() throws SQLException {
		if (reDao == null) {
			reDao = getDao(RegionalDealerDirEntity.class);
		}
		return reDao;
	}
	
	/**
	 * Returns the EquipTncEntity DAO, cached in ewDao.
	 */
	public Dao<EquipTncEntity, Integer> getEquipTncDao() throws SQLException {
		if (ewDao == null) {
			ewDao = getDao(EquipTncEntity.class);
		}
		return ewDao;
	}
	
	public Dao<DomesticWarrantyEntity, Integer> getDomesticWarrantyDao() throws SQLException {
		if (dwDao == null) {
			dwDao = getDao(DomesticWarrantyEntity.class);
		}
		return dwDao;
	}

	public Dao<CommercialWarrantyEntity, Integer> getCommercialWarrantyDao() throws SQLException {
		if (cwDao == null) {
			cwDao = getDao(CommercialWarrantyEntity.class);
		}
		return cwDao;
	}

	public Dao<MessageEntity, Integer> getMessageDao() throws SQLException {
		if (mDao == null) {
			mDao = getDao(MessageEntity.class);
		}
		return mDao;
	}

	public Dao<CourseEntity, Integer> getCourseDao() throws SQLException {
		if (cDao == null) {
			cDao = getDao(CourseEntity.class);
		}
		return cDao;
	}
	
	public Dao<CourseEquipEntity, Integer> getCourseEquipDao() throws SQLException {
		if (ecqDao == null) {
			ecqDao = getDao(CourseEquipEntity.class);
		}
		return ecqDao;
	}

	public Dao<ModuleEntity, Integer> getModuleDao() throws SQLException {
		if (modDao == null) {
			modDao = getDao(ModuleEntity.class);
		}
		return modDao;
	}

	public Dao<ModulePermissionEntity, Integer> getModulePermissionDao() throws SQLException {
		if (modpDao == null) {
			modpDao = getDao(ModulePermissionEntity.class);
		}
		return modpDao;
	}

	/**
	 * Returns the LanguageEntity DAO from modlDao; close() resets it.
	 */
	public Dao<LanguageEntity, Integer> getLanguageDao() throws SQLException {
		if (modlDao == null) {
			modlDao = getDao(LanguageEntity.class);
		}
		return modlDao;
	}
	
	public Dao<SettingEntity, Integer> getSettingDao() throws SQLException {
		if (settDao == null) {
			settDao = getDao(SettingEntity.class);
		}
		return settDao;
	}

	public Dao<MeasureEntity, Integer> getMeasureDao() throws SQLException {
		if (msrDao == null) {
			msrDao = getDao(MeasureEntity.class);
		}
		return msrDao;
	}

	public Dao<CourseAvailableEntity, Integer> getCourseAvailableDao() throws SQLException {
		if (caDao == null) {
			caDao = getDao(CourseAvailableEntity.class);
		}
		return caDao;
	}
	
	public Dao<DocumentCatEntity, Integer> getDocumentCatDao() throws SQLException {
		if (docCatDao == null) {
			docCatDao = getDao(DocumentCatEntity.class);
		}
		return docCatDao;
	}
	
	public Dao<DocumentEntity, Integer> getDocumentDao() throws SQLException {
		if (docDao == null) {
			docDao = getDao(DocumentEntity.class);
		}
		return docDao;
	}
	
	/**
	 * Caches in pdocCatDao, and the public document getter below caches in pdocDao; close() resets
	 * both.
	 */
	public Dao<PublicDocumentCatEntity, Integer> getPublicDocumentCatDao() throws SQLException {
		if (pdocCatDao == null) {
			pdocCatDao = getDao(PublicDocumentCatEntity.class);	
		} 
		return pdocCatDao;
	}
	
	public Dao<PublicDocumentEntity, Integer> getPublicDocumentDao() throws SQLException {
		if (pdocDao == null) {
			pdocDao = getDao(PublicDocumentEntity.class);	
		} 
		return pdocDao;
	}
	
	public Dao<UsefulLinkEntity, Integer> getUsefulLinkDao() throws SQLException {
		if (usefulLinkDao == null) {
			usefulLinkDao = getDao(UsefulLinkEntity.class);
		}
		return usefulLinkDao;
	}
	
	public Dao<ModelSparePartEntity, Integer> getModelSparePartDao() throws SQLException {
		if (modelSparePartDao == null) {
			modelSparePartDao = getDao(ModelSparePartEntity.class);
		}
		return modelSparePartDao;
	}
	
	public Dao<ModelSparePartCatEntity, Integer> getModelSparePartCatDao() throws SQLException {
		if (modelSparePartCatDao == null) {
			modelSparePartCatDao = getDao(ModelSparePartCatEntity.class);
		}
		return modelSparePartCatDao;
	}   
	
	/**
	 * Caches in refriGasInfoDao, and the value getter below caches in refriGasInfoValueDao;
	 * close() resets both.
	 */
	public Dao<RefrigerantGasInfoEntity, Integer> getRefriGasInfoDao() throws SQLException {
		if (refriGasInfoDao == null) {
			refriGasInfoDao = getDao(RefrigerantGasInfoEntity.class);
		}
		return refriGasInfoDao;
	}
	
	public Dao<RefrigerantGasInfoValueEntity, Integer> getRefriGasInfoValueDao() throws SQLException {
		if (refriGasInfoValueDao == null) {
			refriGasInfoValueDao = getDao(RefrigerantGasInfoValueEntity.class);
		}
		return refriGasInfoValueDao;
	}

	/**
	 * The five control card getters each cache in their own controlCard field, and close() resets
	 * all five.
	 */
	public Dao<ControlCardInfoFcuEntity, Integer> getControlCardFcuDao() throws SQLException {
		if (controlCardFcuDao == null) {
			controlCardFcuDao = getDao(ControlCardInfoFcuEntity.class);
		}
		return controlCardFcuDao;
	}
	
	public Dao<ControlCardInfoModelEntity, Integer> getControlCardModelDao() throws SQLException {
		if (controlCardModelDao == null) {
			controlCardModelDao = getDao(ControlCardInfoModelEntity.class);
		}
		return controlCardModelDao;
	}
	
	public Dao<ControlCardInfoAdapterEntity, Integer> getControlCardAdapterDao() throws SQLException {
		if (controlCardAdapterDao == null) {
			controlCardAdapterDao = getDao(ControlCardInfoAdapterEntity.class);
		}
		return controlCardAdapterDao;
	}
	
	public Dao<ControlCardInfoModelAppEntity, Integer> getControlCardModelAppDao() throws SQLException {
		if (controlCardModelAppDao == null) {
			controlCardModelAppDao = getDao(ControlCardInfoModelAppEntity.class);
		}
		return controlCardModelAppDao;
	}
	
	public Dao<ControlCardInfoModelFeatureEntity, Integer> getControlCardModelFeatureDao() throws SQLException {
		if (controlCardModelFeatureDao == null) {
			controlCardModelFeatureDao = getDao(ControlCardInfoModelFeatureEntity.class);
		}
		return controlCardModelFeatureDao;
	}
	
	public Dao<SupplierDirEntity, Integer> getSupplierDirDao() throws SQLException {
		if (suppDirDao == null) {
			suppDirDao = getDao(SupplierDirEntity.class);
		}
		return suppDirDao;
	}

	/**
	 * Caches the applied error code category DAO in aecCatDao; the next two getters use aecDao and
	 * aecActionDao.
	 */
	public Dao<AppliedErrorCodeCatEntity, Integer> getAecCatDao() throws SQLException {
		if (aecCatDao == null) {
			aecCatDao = getDao(AppliedErrorCodeCatEntity.class);
		}
		return aecCatDao;
	}

	public Dao<AppliedErrorCodeEntity, Integer> getAecDao() throws SQLException {
		if (aecDao == null) {
			aecDao = getDao(AppliedErrorCodeEntity.class);
		}
		return aecDao;
	}

	public Dao<AppliedErrorCodeActionEntity, Integer> getAecActionDao() throws SQLException {
		if (aecActionDao == null) {
			aecActionDao = getDao(AppliedErrorCodeActionEntity.class);
		}
		return aecActionDao;
	}
	
	public Dao<FieldSettingsEntity, Integer> getFieldSettingsDao() throws SQLException {
		if (fSettDao == null) {
			fSettDao = getDao(FieldSettingsEntity.class);
		}
		return fSettDao;
	}

	public Dao<AppliedProjectSysTypeEntity, Integer> getAppProjSysTypeDao() throws SQLException {
		if (appProjSysTypeDao == null) {
			appProjSysTypeDao = getDao(AppliedProjectSysTypeEntity.class);
		}
		return appProjSysTypeDao;
	}

	/**
	 * Returns the AppliedProjectListingEntity DAO, cached in appProjSysListingDao.
	 */
	public Dao<AppliedProjectListingEntity, Integer> getAppProjListingDao() throws SQLException {
		if (appProjSysListingDao == null) {
			appProjSysListingDao = getDao(AppliedProjectListingEntity.class);
		}
		return appProjSysListingDao;
	}

	public Dao<ErrorCodeHelpDocEntity, Integer> getErrorCodeHelpDao() throws SQLException {
		if (errorCodeHelpDao == null) {
			errorCodeHelpDao = getDao(ErrorCodeHelpDocEntity.class);
		}
		return errorCodeHelpDao;
	}
	
	public Dao<ErrorCodeHelpDocListEntity, Integer> getErrorCodeHelpListDao() throws SQLException {
		if (errorCodeHelpListDao == null) {
			errorCodeHelpListDao = getDao(ErrorCodeHelpDocListEntity.class);
		}
		return errorCodeHelpListDao;
	}

	public Dao<LastServiceReqEntity, Integer> getLastReqDao() throws SQLException {
		if (lastReqDao == null) {
			lastReqDao = getDao(LastServiceReqEntity.class);
		}
		return lastReqDao;
	}

	public Dao<LastSparePartEntity, Integer> getLastSparePartDao() throws SQLException {
		if (lastSparePartDao == null) {
			lastSparePartDao = getDao(LastSparePartEntity.class);
		}
		return lastSparePartDao;
	}

	/**
	 * Cached in chillerEffCalcInfoDao, which close() clears.
	 */
	public Dao<ChillerEffCalcInfoEntity, Integer> getchillerEffCalcInfoDao() throws SQLException {
		if (chillerEffCalcInfoDao == null) {
			chillerEffCalcInfoDao = getDao(ChillerEffCalcInfoEntity.class);
		}
		return chillerEffCalcInfoDao;
	}

	public Dao<PressureTransducerInfoEntity, Integer> getPressureTransducerInfoDao() throws SQLException {
		if (pressureTransducerInfoDao == null) {
			pressureTransducerInfoDao = getDao(PressureTransducerInfoEntity.class);
		}
		return pressureTransducerInfoDao;
	}

	public Dao<PressureTransducerInfoValueEntity, Integer> getPressureTransducerInfoValueDao() throws SQLException {
		if (pressureTransducerInfoValueDao == null) {
			pressureTransducerInfoValueDao = getDao(PressureTransducerInfoValueEntity.class);
		}
		return pressureTransducerInfoValueDao;
	}

	/**
	 * Returns the FanMotorEntity DAO, cached in fanResistanceMotorDao; the model and model list
	 * getters below follow the same naming.
	 */
	public Dao<FanMotorEntity, Integer> getFanResistanceMotorDao() throws SQLException {
		if (fanResistanceMotorDao == null) {
			fanResistanceMotorDao = getDao(FanMotorEntity.class);
		}
		return fanResistanceMotorDao;
	}

	public Dao<FanMotorModelEntity, Integer> getFanResistanceMotorModelDao() throws SQLException {
		if (fanResistanceMotorModelDao == null) {
			fanResistanceMotorModelDao = getDao(FanMotorModelEntity.class);
		}
		return fanResistanceMotorModelDao;
	}

	public Dao<FanMotorModelListEntity, Integer> getFanResistanceMotorModelListDao() throws SQLException {
		if (fanResistanceMotorModelListDao == null) {
			fanResistanceMotorModelListDao = getDao(FanMotorModelListEntity.class);
		}
		return fanResistanceMotorModelListDao;
	}

	public Dao<EmployeeDocumentCatEntity, Integer> getEmployeeDocumentCatDao() throws SQLException {
		if (employeeDocumentCatDao == null) {
			employeeDocumentCatDao = getDao(EmployeeDocumentCatEntity.class);
		}
		return employeeDocumentCatDao;
	}

	public Dao<EmployeeDocumentEntity, Integer> getEmployeeDocumentDao() throws SQLException {
		if (employeeDocumentDao == null) {
			employeeDocumentDao = getDao(EmployeeDocumentEntity.class);
		}
		return employeeDocumentDao;
	}

	/**
	 * TableUtils.createTable issues a plain CREATE TABLE, which fails if the table already exists,
	 * so this method only works on an empty schema, as in onCreate or right after dropDbTable. To
	 * add an entity, give it a line here and in dropDbTable, plus a field and a getter; otherwise
	 * the rebuild in onUpgrade will not cover it.
	 */
	protected void createDbTable(ConnectionSource connectionSource)
			throws SQLException {

		LogU.d(TAG, "create tables");

		// Tables are created in this fixed order, and an SQLException stops the sequence, leaving
		// only the entities above the failing one created.
		TableUtils.createTable(connectionSource, FileEntity.class);
		TableUtils.createTable(connectionSource, TechSpecEntity.class);
		TableUtils.createTable(connectionSource, TechSpecModelEntity.class);
		TableUtils.createTable(connectionSource, ErrorCodeActionEntity.class);
		TableUtils.createTable(connectionSource, ErrorCodeEntity.class);
		TableUtils.createTable(connectionSource, SysCompEntity.class);
		TableUtils.createTable(connectionSource, SysCompModelEntity.class);
		TableUtils.createTable(connectionSource, SysCompModelListEntity.class);
		TableUtils.createTable(connectionSource, EmergencySettingsEntity.class);
		TableUtils.createTable(connectionSource, ThermistorInfoEntity.class);
		TableUtils.createTable(connectionSource, ThermistorInfoValueEntity.class);
		TableUtils.createTable(connectionSource, PeldarelDirEntity.class);
		TableUtils.createTable(connectionSource, DealerDirEntity.class);
		TableUtils.createTable(connectionSource, PeldarelDirStateEntity.class);
		TableUtils.createTable(connectionSource, FaqCatEntity.class);
		TableUtils.createTable(connectionSource, FaqListEntity.class);
		TableUtils.createTable(connectionSource, SparePartListEntity.class);
		TableUtils.createTable(connectionSource, SparePartsEntity.class);
		TableUtils.createTable(connectionSource, SpCompListEntity.class);
		TableUtils.createTable(connectionSource, PressureSensorEntity.class);
		TableUtils.createTable(connectionSource, BlanketWarrantyEntity.class);
		TableUtils.createTable(connectionSource, RegionalDealerDirEntity.class);
		TableUtils.createTable(connectionSource, EquipTncEntity.class);
		TableUtils.createTable(connectionSource, DomesticWarrantyEntity.class);
		TableUtils.createTable(connectionSource, CommercialWarrantyEntity.class);
		TableUtils.createTable(connectionSource, MessageEntity.class);
		TableUtils.createTable(connectionSource, CourseEntity.class);
		TableUtils.createTable(connectionSource, CourseAvailableEntity.class);
		TableUtils.createTable(connectionSource, CourseEquipEntity.class);
		TableUtils.createTable(connectionSource, ModuleEntity.class);
		TableUtils.createTable(connectionSource, ModulePermissionEntity.class);
		TableUtils.createTable(connectionSource, LanguageEntity.class);
		TableUtils.createTable(connectionSource, DocumentCatEntity.class);
		TableUtils.createTable(connectionSource, DocumentEntity.class);
		TableUtils.createTable(connectionSource, PublicDocumentCatEntity.class);
		TableUtils.createTable(connectionSource, PublicDocumentEntity.class);
		TableUtils.createTable(connectionSource, SettingEntity.class);
		TableUtils.createTable(connectionSource, MeasureEntity.class);
		TableUtils.createTable(connectionSource, UsefulLinkEntity.class);
		TableUtils.createTable(connectionSource, ModelSparePartEntity.class);
		TableUtils.createTable(connectionSource, ModelSparePartCatEntity.class);
		TableUtils.createTable(connectionSource, RefrigerantGasInfoEntity.class);
		TableUtils.createTable(connectionSource, RefrigerantGasInfoValueEntity.class);
		TableUtils.createTable(connectionSource, ControlCardInfoFcuEntity.class);
		TableUtils.createTable(connectionSource, ControlCardInfoModelEntity.class);
		TableUtils.createTable(connectionSource, ControlCardInfoModelAppEntity.class);
		TableUtils.createTable(connectionSource, ControlCardInfoModelFeatureEntity.class);
		TableUtils.createTable(connectionSource, ControlCardInfoAdapterEntity.class);
		TableUtils.createTable(connectionSource, SupplierDirEntity.class);
		TableUtils.createTable(connectionSource, AppliedErrorCodeCatEntity.class);
		TableUtils.createTable(connectionSource, AppliedErrorCodeEntity.class);
		TableUtils.createTable(connectionSource, AppliedErrorCodeActionEntity.class);
		TableUtils.createTable(connectionSource, FieldSettingsEntity.class);
		TableUtils.createTable(connectionSource, AppliedProjectSysTypeEntity.class);
		TableUtils.createTable(connectionSource, AppliedProjectListingEntity.class);
		TableUtils.createTable(connectionSource, ErrorCodeHelpDocEntity.class);
		TableUtils.createTable(connectionSource, ErrorCodeHelpDocListEntity.class);
		TableUtils.createTable(connectionSource, LastServiceReqEntity.class);
		TableUtils.createTable(connectionSource, LastSparePartEntity.class);
		TableUtils.createTable(connectionSource, ChillerEffCalcInfoEntity.class);
		TableUtils.createTable(connectionSource, PressureTransducerInfoEntity.class);
		TableUtils.createTable(connectionSource, PressureTransducerInfoValueEntity.class);
		TableUtils.createTable(connectionSource, FanMotorEntity.class);
		TableUtils.createTable(connectionSource, FanMotorModelEntity.class);
		TableUtils.createTable(connectionSource, FanMotorModelListEntity.class);
		TableUtils.createTable(connectionSource, EmployeeDocumentEntity.class);
		TableUtils.createTable(connectionSource, EmployeeDocumentCatEntity.class);
	}

	/**
	 * Drops each listed entity's table with ignoreErrors set to true, so a table that does not
	 * exist, such as one an older install never had, does not stop the later drops.
	 */
	protected void dropDbTable(ConnectionSource connectionSource)
		throws SQLException {

		LogU.d(TAG, "drop tables");

		// This list should name the same classes as createDbTable; a table left out here would
		// still exist when onUpgrade's createTable runs, and the rebuild would fail there.
		TableUtils.dropTable(connectionSource, FileEntity.class, true);
		TableUtils.dropTable(connectionSource, TechSpecEntity.class, true);
		TableUtils.dropTable(connectionSource, TechSpecModelEntity.class, true);
		TableUtils.dropTable(connectionSource, ErrorCodeActionEntity.class, true);
		TableUtils.dropTable(connectionSource, ErrorCodeEntity.class, true);
		TableUtils.dropTable(connectionSource, SysCompEntity.class, true);
		TableUtils.dropTable(connectionSource, SysCompModelEntity.class, true);
		TableUtils.dropTable(connectionSource, SysCompModelListEntity.class, true);
		TableUtils.dropTable(connectionSource, EmergencySettingsEntity.class, true);
		TableUtils.dropTable(connectionSource, ThermistorInfoEntity.class, true);
		TableUtils.dropTable(connectionSource, ThermistorInfoValueEntity.class, true);
		TableUtils.dropTable(connectionSource, PeldarelDirEntity.class, true);
		TableUtils.dropTable(connectionSource, DealerDirEntity.class, true);
		TableUtils.dropTable(connectionSource, PeldarelDirStateEntity.class, true);
		TableUtils.dropTable(connectionSource, FaqCatEntity.class, true);
		TableUtils.dropTable(connectionSource, FaqListEntity.class, true);
		TableUtils.dropTable(connectionSource, SparePartListEntity.class, true);
		TableUtils.dropTable(connectionSource, SparePartsEntity.class, true);
		TableUtils.dropTable(connectionSource, SpCompListEntity.class, true);
		TableUtils.dropTable(connectionSource, PressureSensorEntity.class, true);
		TableUtils.dropTable(connectionSource, BlanketWarrantyEntity.class, true);
		TableUtils.dropTable(connectionSource, RegionalDealerDirEntity.class, true);
		TableUtils.dropTable(connectionSource, EquipTncEntity.class, true);
		TableUtils.dropTable(connectionSource, DomesticWarrantyEntity.class, true);
		TableUtils.dropTable(connectionSource, CommercialWarrantyEntity.class, true);
		TableUtils.dropTable(connectionSource, MessageEntity.class, true);
		TableUtils.dropTable(connectionSource, CourseEntity.class, true);
		TableUtils.dropTable(connectionSource, CourseAvailableEntity.class, true);
		TableUtils.dropTable(connectionSource, CourseEquipEntity.class, true);
		TableUtils.dropTable(connectionSource, ModuleEntity.class, true);
		TableUtils.dropTable(connectionSource, ModulePermissionEntity.class, true);
		TableUtils.dropTable(connectionSource, LanguageEntity.class, true);
		TableUtils.dropTable(connectionSource, DocumentCatEntity.class, true);
		TableUtils.dropTable(connectionSource, DocumentEntity.class, true);
		TableUtils.dropTable(connectionSource, PublicDocumentCatEntity.class, true);
		TableUtils.dropTable(connectionSource, PublicDocumentEntity.class, true);
		TableUtils.dropTable(connectionSource, SettingEntity.class, true);
		TableUtils.dropTable(connectionSource, MeasureEntity.class, true);
		TableUtils.dropTable(connectionSource, UsefulLinkEntity.class, true);
		TableUtils.dropTable(connectionSource, ModelSparePartEntity.class, true);
		TableUtils.dropTable(connectionSource, ModelSparePartCatEntity.class, true);
		TableUtils.dropTable(connectionSource,RefrigerantGasInfoEntity.class, true);
		TableUtils.dropTable(connectionSource,RefrigerantGasInfoValueEntity.class, true);
		TableUtils.dropTable(connectionSource,ControlCardInfoFcuEntity.class, true);
		TableUtils.dropTable(connectionSource,ControlCardInfoModelEntity.class, true);
		TableUtils.dropTable(connectionSource,ControlCardInfoModelAppEntity.class, true);
		TableUtils.dropTable(connectionSource,ControlCardInfoModelFeatureEntity.class, true);
		TableUtils.dropTable(connectionSource,ControlCardInfoAdapterEntity.class, true);
		TableUtils.dropTable(connectionSource, SupplierDirEntity.class, true);
		TableUtils.dropTable(connectionSource, AppliedErrorCodeCatEntity.class, true);
		TableUtils.dropTable(connectionSource, AppliedErrorCodeEntity.class, true);
		TableUtils.dropTable(connectionSource, AppliedErrorCodeActionEntity.class, true);
		TableUtils.dropTable(connectionSource, FieldSettingsEntity.class, true);
		TableUtils.dropTable(connectionSource, AppliedProjectSysTypeEntity.class, true);
		TableUtils.dropTable(connectionSource, AppliedProjectListingEntity.class, true);
		TableUtils.dropTable(connectionSource, ErrorCodeHelpDocEntity.class, true);
		TableUtils.dropTable(connectionSource, ErrorCodeHelpDocListEntity.class, true);
		TableUtils.dropTable(connectionSource, LastServiceReqEntity.class, true);
		TableUtils.dropTable(connectionSource, LastSparePartEntity.class, true);
		TableUtils.dropTable(connectionSource, ChillerEffCalcInfoEntity.class, true);
		TableUtils.dropTable(connectionSource, PressureTransducerInfoEntity.class, true);
		TableUtils.dropTable(connectionSource, PressureTransducerInfoValueEntity.class, true);
		TableUtils.dropTable(connectionSource, FanMotorEntity.class, true);
		TableUtils.dropTable(connectionSource, FanMotorModelEntity.class, true);
		TableUtils.dropTable(connectionSource, FanMotorModelListEntity.class, true);
		TableUtils.dropTable(connectionSource, EmployeeDocumentEntity.class, true);
		TableUtils.dropTable(connectionSource, EmployeeDocumentCatEntity.class, true);

	}

	// sync and load into db
	@Override
	protected Boolean populateDB() {
		// The boolean from processSyncAndDbPersistence is passed on, so a failed parse returns
		// false. The failure itself shows only in the log.
		return processSyncAndDbPersistence();
	}

	// parses the public document, course listing and course equipment api files when present
	private boolean processSyncAndDbPersistence() {

		// The API helper is asked only for File locations below, and each file is opened only if
		// it exists on disk.
		PeldarelApiHttpHelper apiHelper = PeldarelApiHttpHelper
		.createInstance(mContext);
		// The parse helper receives this DatabaseHelper as well as the context, so its parse
		// methods work against this helper's database.
		DbParseHelper parseHelper = DbParseHelper
		.createInstance(mContext, this);

		// Becomes true only once all three file checks, and any parses they trigger, finish
		// without an exception; populateDB returns this value.
		boolean status = false;
		// Holds the most recently opened stream, but each block closes its own stream in a
		// finally.
		InputStream is = null;

		try {

			File pubDocApi = apiHelper.getPublicDocumentApi();
			// A missing file is skipped and does not make the result false; for example, if only
			// the course listing file exists, exactly one parse runs and the method returns true.
			if(pubDocApi.exists()){
				is = new FileInputStream(pubDocApi);
				try {
					// If the parse throws, the finally still closes the stream, and the exception
					// jumps to the catch clauses, skipping the remaining files.
					parseHelper.parsePublicDocumentSync(is);
				} finally {
					is.close();
				}
				LogU.d(TAG, "getPubDocumentApi> done!");
			}

			// Read only after the public document step has completed without throwing.
			File courseapi = apiHelper.getCourseListingApi();
			if(courseapi.exists()){
				is = new FileInputStream(courseapi);
				try {
					parseHelper.parseCourseListingSync(is);
				} finally {
					is.close();
				}
				LogU.d(TAG, "getCourseListingApi>");
			}

			// Read last. If parseCourseListingSync throws an SQLException, the public document
			// parse has already run, this block is skipped, the SQLException clause logs the
			// error, and the method returns false.
			File courseequip = apiHelper.getCourseEquipApi();
			if(courseequip.exists()){
				is = new FileInputStream(courseequip);
				try {
					parseHelper.parseCourseEquipSync(is);
				} finally {
					is.close();
				}
				LogU.d(TAG, "getCourseEquipApi>");
			}

			// Reached only when every existing file parsed without throwing.
			status = true;

			if (is != null) {
				is.close();
			}

		} catch (ClientProtocolException e) {
			// ClientProtocolException extends IOException, so this clause has to come before the
			// IOException clause or the code does not compile.
			LogU.e(TAG, e);
		} catch (IOException e) {
			LogU.e(TAG, e);
		} catch (SQLException e) {
			LogU.e(TAG, e);
		} catch (NullPointerException e) {
			LogU.e(TAG, e);
		} catch (SessionTimedOutException e) {
			LogU.e(TAG, e);
		} catch (Exception e) {
			// Catches anything the clauses above missed, including other runtime exceptions; every
			// clause only logs, so status keeps its false value.
			LogU.e(TAG, e);
		}

		return status;
	}  


	/*
	 * adds the chillcalctype and pwrinputtype columns to the chiller table
	 * when neither of them exists yet
	 */
	private void alterChillerTbl(SQLiteDatabase db) {
		Cursor c = db.rawQuery("PRAGMA table_info(cecinfo)", null);

		String name = "";
		// Each flag is set when a column of that name shows up, compared case-insensitively.
		boolean isCalcFieldExists = false;
		boolean ispwrInputTypeExists = false;

		// moveToFirst returns false for an empty result, in which case the loop is skipped and
		// both flags stay false.
		if (c.moveToFirst()) {
			do{
				// col 0 - id
				name = c.getString(1);
				if(name.equalsIgnoreCase("ceci_chillcalctype")) {
					isCalcFieldExists = true;
				} else if(name.equalsIgnoreCase("ceci_pwrinputtype")) {
					ispwrInputTypeExists = true;
				}
				LogU.i(TAG, "name: " + name);
			}while (c.moveToNext());
		}
		// The cursor is closed before any ALTER statement runs on the same database.
		c.close();

		// execute the ALTER TABLE DDL
		if(!isCalcFieldExists && !ispwrInputTypeExists){
			// Both columns are added together, and only when neither one exists. If a table
			// already has ceci_chillcalctype but lacks ceci_pwrinputtype, isCalcFieldExists is
			// true, the condition is false, and neither ALTER runs.
			db.execSQL("ALTER TABLE cecinfo ADD COLUMN ceci_chillcalctype TEXT  NOT NULL DEFAULT 0");
			// SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given, so
			// DEFAULT 0 is what lets the rows already in the table receive a value.
			db.execSQL("ALTER TABLE cecinfo ADD COLUMN ceci_pwrinputtype TEXT  NOT NULL DEFAULT 0");
		}

	}
}

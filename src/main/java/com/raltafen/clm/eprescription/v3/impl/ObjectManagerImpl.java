/*
 * Turns the SOAP replies of three ePrescription acknowledgement services (create, consult, search)
 * into output DTOs, with a pair of overloads for each service: one reads the service reply, the
 * other wraps an ErrorResult. The reply overloads first look for an error element and throw
 * ErreurFonctionnelleException with its code and label, so a caller gets either a filled DTO or an
 * exception. createErrorResult turns a CNAMException into the ErrorResult that the error overloads
 * then copy into the matching response. The class holds no state.
 */
package com.raltafen.clm.eprescription.v3.impl;

import com.raltafen.clm.cnam.core.CNAMException;
import com.raltafen.clm.eprescription.v3.ErreurFonctionnelleException;
import com.raltafen.clm.eprescription.v3.output.ErrorResult;
import com.raltafen.clm.eprescription.v3.output.SeARConsulterResponse;
import com.raltafen.clm.eprescription.v3.output.SeARCreerResponse;
import com.raltafen.clm.eprescription.v3.output.SeARCreerResponse.ARCreerResult;
import com.raltafen.clm.eprescription.v3.output.SeARRechOrdonnanceNumeriqueResponse;
import com.raltafen.clm.eprescription.v3.util.EprescrV3UnUsedTagHelper;

import ir.ar_conseprescr.v3.ERREURSEARCONSEPRESCR;
import ir.ar_conseprescr.v3.SEARCONSEPRESCRSEARCONSEPRESCR;
import ir.ar_creereprescr.v3.ARCREEREPRESCRSEARCREEREPRESCR;
import ir.ar_creereprescr.v3.ERREURARCREEREPRESCR;
import ir.ar_creereprescr.v3.SEARCREEREPRESCRSEARCREEREPRESCR;
import ir.ar_rechordonum.ERREURSEARRECHORDONUM;
import ir.ar_rechordonum.SEARRECHORDONUMSEARRECHORDONUM;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;

public class ObjectManagerImpl {

	// Mapping depuis la réponse SOAP vers la réponse DTO de sortie (création
	// AR)
	public SeARCreerResponse createEpuArResult(SEARCREEREPRESCRSEARCREEREPRESCR createResponse)
			throws ErreurFonctionnelleException {
		// Gestion des erreurs
		if (!CollectionUtils.isEmpty(createResponse.getARCREEREPRESCR())) {
			// Only the first acknowledgement and its first error are checked; errors carried by
			// later entries reach the mapping below unchanged.
			if (createResponse.getARCREEREPRESCR().get(0) != null) {
				if (!CollectionUtils.isEmpty(createResponse.getARCREEREPRESCR().get(0).getERREUR())) {
					ERREURARCREEREPRESCR erreur = createResponse.getARCREEREPRESCR().get(0).getERREUR().get(0);
					if (erreur != null) {
						throw new ErreurFonctionnelleException(erreur.getCode(), erreur.getLibelle());
					}
				}
			}
		}
		
		// Each acknowledgement becomes one ARCreerResult in the reply's order, so an empty reply
		// list gives a response with an empty prescriptions list.
		List<ARCreerResult> list = createResponse.getARCREEREPRESCR().stream()
				.map(this::mapperFromXml)
				.collect(Collectors.toList());

		return SeARCreerResponse.builder().prescriptions(list).build();
	}

	// Mapping depuis le DTO d'erreur vers la réponse DTO de sortie (création
	// AR)
	public SeARCreerResponse createEpuArResult(ErrorResult result) {
		// Copies code, message, detail code and detail label only; the logIn and logOut held by
		// the ErrorResult are not carried into the response, here or in the two overloads below.
		return SeARCreerResponse.builder()
				.erreurCode(result.getErreurCode())
				.erreurMessage(result.getErreurMessage())
				.erreurDetailCode(result.getErreurDetailCode())
				.erreurDetailLabel(result.getErreurDetailLabel())
				.build();
	}

	public SeARConsulterResponse consultEpuArResult(SEARCONSEPRESCRSEARCONSEPRESCR consultResponse)
			throws ErreurFonctionnelleException {
		// Gestion des erreurs
		if (!CollectionUtils.isEmpty(consultResponse.getERREUR())) {
			// With two or more errors, the exception takes the first error's code and the labels
			// of the first two; for example, errors A/"x" and B/"y" give code A with "x" and "y",
			// and a third error is ignored. If either of the first two is null, nothing is thrown
			// and mapping goes on.
			if (consultResponse.getERREUR().size() > 1) {
				ERREURSEARCONSEPRESCR erreur0 = consultResponse.getERREUR().get(0);
				ERREURSEARCONSEPRESCR erreur1 = consultResponse.getERREUR().get(1);
				if (erreur0 != null && erreur1 != null) {
					throw new ErreurFonctionnelleException(erreur0.getCode(), erreur0.getLibelle(), erreur1.getLibelle());
				}
			} else {
				ERREURSEARCONSEPRESCR erreur = consultResponse.getERREUR().get(0);
				if (erreur != null) {
					throw new ErreurFonctionnelleException(erreur.getCode(), erreur.getLibelle());
				}
			}
		}
		// Reached only when no error was thrown, so the tag filtering acts on a successful reply
		// before its three info blocks are copied.
		EprescrV3UnUsedTagHelper.filterTagConsult(consultResponse);

		return SeARConsulterResponse
				.builder()
					.prescription(
							SeARConsulterResponse.ARConsulterResult
								.builder()
									.infoexecution(consultResponse.getINFOEXECUTION())
									.infomodification(consultResponse.getINFOMODIFICATION())
									.infoprescription(consultResponse.getINFOPRESCRIPTION())
								.build()
							)
				.build();
	}

	public SeARConsulterResponse consultEpuArResult(ErrorResult result) {
		return SeARConsulterResponse.builder()
				.erreurCode(result.getErreurCode())
				.erreurMessage(result.getErreurMessage())
				.erreurDetailCode(result.getErreurDetailCode())
				.erreurDetailLabel(result.getErreurDetailLabel())
				.build();
	}

	public SeARRechOrdonnanceNumeriqueResponse rechEpuArResult(SEARRECHORDONUMSEARRECHORDONUM rechResponse)
			throws ErreurFonctionnelleException {
		// Gestion des erreurs
		if (!CollectionUtils.isEmpty(rechResponse.getERREUR())) {
			// Only the first error is read; a null first entry lets the search results through.
			ERREURSEARRECHORDONUM erreur = rechResponse.getERREUR().get(0);
			if (erreur != null) {
				throw new ErreurFonctionnelleException(erreur.getCode(), erreur.getLibelle());
			}
		}

		// The ARRECHORDONUM list is handed over as it is, not mapped item by item as in creation.
		return SeARRechOrdonnanceNumeriqueResponse.builder().prescriptions(rechResponse.getARRECHORDONUM()).build();
	}

	public SeARRechOrdonnanceNumeriqueResponse rechEpuArResult(ErrorResult result) {
		return SeARRechOrdonnanceNumeriqueResponse.builder()
				.erreurCode(result.getErreurCode())
				.erreurMessage(result.getErreurMessage())
				.erreurDetailCode(result.getErreurDetailCode())
				.erreurDetailLabel(result.getErreurDetailLabel())
				.build();
	}

	/**
	 * This is the only place where logIn and logOut are set.
	 */
	public ErrorResult createErrorResult(CNAMException e) {
		return ErrorResult.builder()
				.erreurCode(e.getErrorCode())
				.erreurMessage(e.getMessage())
				.erreurDetailCode(e.getDetailCode())
				.erreurDetailLabel(e.getDetailLabel())
				.logIn(e.getLogIn())
				.logOut(e.getLogOut())
				.build();
	}

	/**
	 * Keeps the footprint and prescription of one acknowledgement entry for the stream in
	 * createEpuArResult.
	 */
	private ARCreerResult mapperFromXml(ARCREEREPRESCRSEARCREEREPRESCR item) {
		
		return ARCreerResult
				.builder()
				.empreinteAR(item.getEmpreinteAR())
				.prescription(item.getPRESCRIPTION())
				.build();
	}

}

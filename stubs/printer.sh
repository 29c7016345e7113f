#!/usr/bin/env bash
# Stand-in printer: CUPS with a cups-pdf queue "PDF" made the default, from Debian's packages
# (cups, cups-bsd for Java's lpr, printer-driver-cups-pdf). Printed pages land as PDF files in
# ~/PDF. Installs what is absent and starts cupsd where it is not running; run it as root.
set -e
missing=""
for package in cups cups-bsd printer-driver-cups-pdf; do
  dpkg -s "$package" >/dev/null 2>&1 || missing="$missing $package"
done
if [ -n "$missing" ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq $missing >/dev/null
fi
running() { lpstat -r 2>/dev/null | grep -q "scheduler is running"; }
running || cupsd
for i in $(seq 30); do running && break; sleep 1; done
lpstat -p PDF >/dev/null 2>&1 || lpadmin -p PDF -E -v cups-pdf:/ -P /usr/share/ppd/cups-pdf/CUPS-PDF_opt.ppd
lpadmin -d PDF
mkdir -p ~/PDF
